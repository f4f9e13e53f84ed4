/*
 * Stores feedback entries through the generic Dao and manages their screenshots. save inserts when
 * the entity has no id, assigning a UUID and add time, and updates otherwise. uploadPic decodes
 * Base64 images from parameters pic1 to pic5 and writes each as a PNG under the upload root in the
 * web app's real path. It returns URLs whose "path" query parameter carries the stored relative
 * path, Base64-encoded. deleteAll reverses that encoding through getFileUrl, deletes each image
 * file that resolves inside the web root, then deletes the rows.
 */
package com.talroto.jcdp.web.service.feedback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.web.model.feedback.Feedback;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.util.DateUtil;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;
import com.talroto.util.UrlUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

@Service
public class FeedbackServiceImpl extends Dao<Feedback> implements FeedbackService {
    @Override
    public JSONArray getListPageSet(Map<String, Object> param, final PageSet pageSet, final OrderSet orderSet) throws Exception {
        // "getFeedback_list" names a mapped query; the Dao applies the paging and ordering.
        JSONArray list = getJSONArray("getFeedback_list", param, pageSet, orderSet);
        return list;
    }

    @Override
    public int save(Feedback feedback) throws Exception {
        int result;
        // A non-empty id marks an existing row, so it is updated rather than given a new id.
        if (StringUtil.isNotEmpty(feedback.getId())) {
            result = update(feedback);
        } else {
            feedback.setId(RandomUtil.get32UUID());
            feedback.setAddTime(new Date(System.currentTimeMillis()));
            result = insert(feedback);
        }
        return result;
    }

    @Override
    public JSONArray uploadPic(HttpServletRequest request) throws Exception {
        String avatarsPath = ConfigHelper.getUploadUserImgRoot() + "/";
        String fileRoot = request.getServletContext().getRealPath("/");

        JSONArray arr = new JSONArray();
        // The loop stops at the first missing parameter: if pic1, pic2 and pic4 are sent, only the
        // first two are read.
        for (int i = 1; i < 6; i++) {
            String code = request.getParameter("pic" + i);
            if (code == null) {
                break;
            }
            // Invalid Base64 throws IllegalArgumentException, which aborts the whole upload,
            // including images already written.
            byte[] asBytes = Base64.getDecoder().decode(code);
            ByteArrayInputStream bais = new ByteArrayInputStream(asBytes);
            // ImageIO.read returns null when no reader recognises the bytes; such entries produce
            // no file and no URL below.
            BufferedImage image = ImageIO.read(bais);

            File uploadRoot = new File(fileRoot + "/" + avatarsPath);
            if (!uploadRoot.exists()) uploadRoot.mkdirs();
            // 拼接文件名
            String fileName = DateUtil.getDateTimeStr("yyyyMMddHHmmss_") +
                    RandomUtil.get32UUID() +".png";
            // The same relative path is used to write the file and is encoded into the returned
            // URL, which lets getFileUrl recover it.
            String avatarsUrl = avatarsPath + fileName;
            if (image != null) {
                // 在项目中添加一承该文件
                File sysAvatars = new File(fileRoot + "/" + avatarsUrl);
                ImageIO.write(image, "png", sysAvatars);
                byte[] encodeBase64 = Base64.getEncoder().encode(avatarsUrl.getBytes("UTF-8"));
                String url = UrlUtil.getRootUrl(request)+"/feedback/feedback/getPic?path="+new String(encodeBase64, "UTF-8");
                arr.add(url);
            }
        }
        return arr;
    }

    @Override
    public int deleteAll(String[] ids, String webRoot) throws Exception {
        for(int i = 0; i < ids.length; i++) {
            Feedback feedbackTmp = getEntityByID(ids[i]);
            // imgs is parsed as a JSON array of image URLs in the form uploadPic returns; each URL
            // is mapped back to a file on disk.
            JSONArray arr = JSON.parseArray(feedbackTmp.getImgs());
            for(int k = 0; k < arr.size(); k++){
                String url = arr.get(k).toString();
                String fileUrl = getFileUrl(url, webRoot);
                File file = new File(fileUrl);
                // Only files whose canonical path lies under webRoot are deleted, so a decoded
                // path with ".." that leads outside is left alone; missing files are skipped.
                if(isInsideRoot(file, webRoot) && file.exists()){
                    file.delete();
                }
            }
        }
        // Rows are removed only after every image has been processed, and the result of delete is
        // returned.
        return delete(ids);
    }

    private boolean isInsideRoot(File file, String webRoot) throws Exception {
        // A null webRoot is treated as an empty path. Path.startsWith compares whole name
        // elements, so /web/rootX does not count as inside /web/root.
        File root = new File(webRoot == null ? "" : webRoot).getCanonicalFile();
        return file.getCanonicalFile().toPath().startsWith(root.toPath());
    }

    public String getFileUrl(String url, String webRoot) throws Exception{
        // The text after the first "path=" (5 characters) is the Base64 payload:
        // ".../getPic?path=XYZ" gives "XYZ".
        String tempUrl = url.substring(url.indexOf("path=") + 5);
        byte[] pathByte = Base64.getDecoder().decode(tempUrl.getBytes("UTF-8"));
        String filepath = new String(pathByte, "UTF-8");
        // The decoded path is kept from its first "uploadFiles" onward and appended to webRoot
        // with no separator added. With webRoot "/srv/app/" and "x/uploadFiles/a.png", the result
        // is "/srv/app/uploadFiles/a.png". A path without "uploadFiles" throws
        // StringIndexOutOfBoundsException.
        String fileUrl = webRoot + filepath.substring(filepath.indexOf("uploadFiles"));
        return fileUrl;
    }
}
