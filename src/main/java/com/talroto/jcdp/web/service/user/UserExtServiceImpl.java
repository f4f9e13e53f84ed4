/*
 * Stores an uploaded avatar image for a user's extension record in the configured user-image
 * folder under the web app's real path. It then points the record's avatars field at a URL served
 * through /index/getFile; the record itself is not saved here.
 */
package com.talroto.jcdp.web.service.user;

import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.web.model.user.UserExtInfo;
import com.talroto.mvc.MultipartFile;
import com.talroto.mvc.MultipartRequest;
import com.talroto.orm.dao.Dao;
import com.talroto.util.DateUtil;
import com.talroto.util.UrlUtil;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户扩展信息(JCDP_SYS_USER_EXT，id = 用户id)-服务实现类
 */
@Service
public class UserExtServiceImpl extends Dao<UserExtInfo> implements UserExtService {

    /**
     * 保存上传的头像（文件域 avatars，同群组图片的存法）：avatars = 头像URL
     */
    @Override
    public void uploadUserAvatars(HttpServletRequest request, UserExtInfo userExtInfo) throws Exception {
        // A non-multipart request, or a missing or empty avatars field, returns silently and
        // leaves userExtInfo unchanged.
        if (!(request instanceof MultipartRequest)) return;
        MultipartFile avatarsFile = ((MultipartRequest) request).getFile("avatars");
        if (avatarsFile == null || avatarsFile.getSize() <= 0) return;
        String avatarsPath = ConfigHelper.getUploadUserImgRoot() + "/";
        String fileRoot = request.getServletContext().getRealPath("/");
        File uploadRoot = new File(fileRoot + "/" + avatarsPath);
        if (!uploadRoot.exists()) {
            uploadRoot.mkdirs();
        }
        // getName keeps only the last path segment, so a client name like "a/b/x.png" becomes
        // "x.png"; a null name becomes "null", which then fails the extension check.
        String originalName = new File(String.valueOf(avatarsFile.getOriginalFilename())).getName();
        // The match ignores case and needs at least one character before the dot, so "Face.JPG"
        // passes and ".png" alone is rejected.
        if (!originalName.toLowerCase().matches(".+\\.(png|gif|jpg|jpeg|webp)")) {
            throw new Exception("头像只能是png、gif、jpg、jpeg或webp图片！");
        }
        // The millisecond timestamp prefix keeps two uploads with the same original name from
        // overwriting each other unless both land in the same millisecond.
        String fileName = DateUtil.getDateTimeStr("yyyyMMddHHmmssS_") + originalName;
        avatarsFile.transferTo(new File(uploadRoot, fileName));
        userExtInfo.setAvatars(UrlUtil.getRootUrl(request) + "/index/getFile?type=avatars&url=" + fileName);
    }
}
