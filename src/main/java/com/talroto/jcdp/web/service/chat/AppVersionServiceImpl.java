/*
 * Runs named queries on the inherited Dao to list install packages or fetch the latest one for a
 * package type and update flag, and saves package records together with an optional uploaded file.
 * Both latest-package lookups share one parameter builder, so the JSON and entity forms query
 * identically. Saving clears the latest-version flag for the same type and flag before writing the
 * record, inside one transaction, and reports failure as a returned message after an explicit
 * rollback.
 */
package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.chat.ChatVersion;
import com.talroto.mvc.MultipartFile;
import com.talroto.mvc.MultipartRequest;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.DateUtil;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

/**
 * APP安装包(JCDP_CHAT_VERSION)服务对象实现层
 */
@Service
public class AppVersionServiceImpl extends Dao<ChatVersion> implements AppVersionService {

    @Override
    public JSONArray getPkgList(int pkgType, PageSet page, OrderSet orders) throws Exception {
        // Falls back to ordering by publishdate when no order is given or its field is null, so an
        // OrderSet without a field counts as absent.
        if (orders == null || orders.getOrderField() == null) orders = new OrderSet("publishdate", true);
        Parameter p = new Parameter();
        p.put("pkgtype", pkgType);
        return getJSONArray("getPkgList", p, page, orders);
    }

    @Override
    public JSONArray getPkgList(int pkgType) throws Exception {
        // Delegates with null page and order, so the publishdate default applies and paging is
        // whatever the Dao does for a null PageSet.
        return getPkgList(pkgType, null, null);
    }

    @Override
    public JSONObject getLastPkg(int pkgType, int isUpdatePkg) throws Exception {
        return getJSONObject("getLastPkg", lastPkgParam(pkgType, isUpdatePkg));
    }

    /**
     * Same named query and parameters as getLastPkg, mapped to a ChatVersion entity instead of
     * JSON.
     */
    @Override
    public ChatVersion getLastPkgInfo(int pkgType, int isUpdatePkg) throws Exception {
        return getEntity("getLastPkg", lastPkgParam(pkgType, isUpdatePkg));
    }

    /**
     * Shared by both lookups and by save; callers' int arguments are autoboxed, while save passes
     * the entity's boxed values, which may be null.
     */
    private Parameter lastPkgParam(Integer pkgType, Integer isUpdatePkg) {
        Parameter p = new Parameter();
        p.put("pkgtype", pkgType);
        p.put("isupdatepkg", isUpdatePkg);
        return p;
    }

    /**
     * 保存安装包：上传文件域 file 存到 uploadFiles/App/{win|android|ios}/{install|update}/，fileurl = 文件名；
     * 保存为最新版本时，先清除同类型(pkgtype+isupdatepkg)其它记录的最新版本标记
     */
    @Override
    @Transactional
    public String save(ChatVersion chatVersion, HttpServletRequest request) throws Exception {
        try {
            // Only a MultipartRequest can carry the upload; any other request type is handled as
            // having no file.
            MultipartFile pkgFile = request instanceof MultipartRequest ? ((MultipartRequest) request).getFile("file") : null;
            // A zero-byte upload is handled the same as no upload.
            if (pkgFile != null && pkgFile.getSize() > 0) {
                // File.getName keeps only the last path segment of the client name, e.g.
                // "a/b/app.apk" becomes "app.apk"; a null name becomes the text "null" through
                // String.valueOf.
                String fileName = new File(String.valueOf(pkgFile.getOriginalFilename())).getName();
                chatVersion.setFileurl(fileName);
                // getPkgFileUrl is read after setFileurl, so the two steps must stay in this order
                // for the path to include the new file name.
                File file = new File(request.getServletContext().getRealPath("/") + "/" + chatVersion.getPkgFileUrl());
                // Creates any missing directories so transferTo has a folder to write into.
                file.getParentFile().mkdirs();
                pkgFile.transferTo(file);
            } else if (StringUtil.isEmpty(chatVersion.getFileurl())) {
                chatVersion.setFileurl(null);//未上传文件时不覆盖原文件地址
            }
            // islastversion is boxed, so the null test must come first; the reset runs before the
            // write so the saved record keeps its flag even if the reset also cleared it.
            if (chatVersion.getIslastversion() != null && chatVersion.getIslastversion() == 1) {
                execute("resetLastVersion", lastPkgParam(chatVersion.getPkgtype(), chatVersion.getIsupdatepkg()));
            }
            // An empty id marks a new record: it gets an id from RandomUtil.get32UUID, and
            // publishdate is set to now only when none was supplied.
            if (StringUtil.isEmpty(chatVersion.getId())) {
                chatVersion.setId(RandomUtil.get32UUID());
                if (chatVersion.getPublishdate() == null) chatVersion.setPublishdate(DateUtil.getDateTime());
                insert(chatVersion);
            } else {
                update(chatVersion);
            }
        } catch (Exception e) {
            getCurrentExecutor().rollback();//失败时不保留已清除的最新版本标记
            // The error is returned, not thrown; an exception without a message yields the string
            // "null".
            return String.valueOf(e.getMessage());
        }
        // An empty string signals success to the caller.
        return "";
    }
}
