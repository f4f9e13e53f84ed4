/*
 * Serves the feedback module: a page, a paged admin list, a save action, a picture download and a
 * bulk delete. Save fills a bound Feedback from the session's "userInfo" attribute, eight
 * bracket-named device parameters and the pictures uploaded with the request before handing it to
 * FeedbackService. Save and delete set success on their JsonResult only when the service returns a
 * count above zero; list and delete answer as JsonView, save as TextView. The download decodes a
 * Base64 path, keeps the part from "uploadFiles" on and resolves it against the web root, the same
 * root that delete passes to the service.
 */
package com.talroto.jcdp.web.controller.feedback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.model.feedback.Feedback;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.jcdp.web.service.feedback.FeedbackService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.binding.Bind;
import com.talroto.mvc.view.BinaryView;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.mvc.view.TextView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.StringUtil;

import java.util.Base64;

import javax.annotation.Resource;

@Controller(displayName = "问题反馈")
public class FeedbackController extends BaseController{

	@Resource
	FeedbackService feedbackService;
	
	/**
	 * 框架——主页面
	 */
	@Action(displayName = "问题反馈——页面", actionType = ActionTypeEnum.PAGE)
	public FreeMarkerView index() {
		
		FreeMarkerView view  = this.page(this.getViewPath() + "/feedback/feedback.ftl");
		
		return view;
		
	}
	
	@Action(displayName = "问题反馈——后台列表")
	public JsonView list(PageSet pageSet,OrderSet orderSet,String key) throws Exception {
		
		JsonResult jsonResult = new JsonResult();
		
		Parameter param=new Parameter();
		if(key!=null&&key.length()>0){
			// Wraps the search text for a LIKE match, so "abc" becomes "%abc%"; a null or empty
			// key puts no title filter into the parameters.
			key="%"+key+"%";
			param.put("title", key);
		}
		// When the client sends no sort field, the list falls back to the addtime column with the
		// OrderSet flag set to true.
		if(orderSet.getOrderField()==null){
			orderSet = new OrderSet("addtime",true);
		}
		jsonResult.setData(toDataTable(feedbackService.getListPageSet(param, pageSet, orderSet), pageSet));
		jsonResult.setSuccess(true);
		return new JsonView(jsonResult.toString(),false);
	}	
	
	@Action(displayName = "问题反馈-编辑信息")
	public TextView save(@Bind(prefix = "feedback") Feedback feedback) throws Exception {
		
		JsonResult jsonResult=new JsonResult();
		JSONObject object = new JSONObject();
		UserInfo userInfo = (UserInfo) (this.getSession().getAttribute("userInfo"));
		
		// The id comes from the raw "id" parameter, not the "feedback." prefix the binder uses,
		// and is set only when it is non-empty.
		if (StringUtil.isNotEmpty(request.getParameter("id"))) 
			feedback.setId(request.getParameter("id"));
		
		feedback.setSessionId(session.getId());
		feedback.setUserId(userInfo.getId().toString());
		feedback.setUserCode(userInfo.getUserCode());
		feedback.setUserName(userInfo.getUserName());
		// 单独处理设备信息
		object.put("imei", request.getParameter("feedback.deviceInfo[imei]"));
		object.put("app_version",request.getParameter("feedback.deviceInfo[app_version]"));
		object.put("os",request.getParameter("feedback.deviceInfo[os]"));
		object.put("plus_version",request.getParameter("feedback.deviceInfo[plus_version]"));
		object.put("appid",request.getParameter("feedback.deviceInfo[appid]"));
		object.put("md",request.getParameter("feedback.deviceInfo[md]"));
		object.put("net",request.getParameter("feedback.deviceInfo[net]"));
		object.put("p",request.getParameter("feedback.deviceInfo[p]"));

		// The eight device values are stored together as a single JSON string on the feedback.
		feedback.setDeviceInfo(object.toJSONString());
	
		// FeedbackService reads the pictures from the request and returns them as a JSON array,
		// which is kept as JSON text in imgs.
		JSONArray arr =feedbackService.uploadPic(request);
		
		feedback.setImgs(arr.toJSONString());
		
		if(feedbackService.save(feedback)>0){
		jsonResult.setSuccess(true);
		jsonResult.setMessage("保存成功！");
		}else{
		jsonResult.setMessage("保存失败！");
		}
		return new TextView(jsonResult.toString());
	}
	
	
	@Action(displayName = "问题反馈——获取图片",authType=AuthTypeEnum.LOGIN)
	public Object getPic(String userid) throws Exception {
		// Web root path with a trailing slash; the relative "uploadFiles/..." path is appended to
		// it.
		String webRoot=(getServletContext().getRealPath("/") + "/");
		getCurrentUserInfo();
		BinaryView binaryView = new BinaryView();
		try {
			// The path parameter is Base64 text of a UTF-8 path; a missing parameter or bad Base64
			// throws, and the catch below prints and rethrows it.
			String encodedPath = request.getParameter("path");
			byte[] encodedBytes =encodedPath.getBytes("UTF-8");
				 byte[] pathBytes = Base64.getDecoder().decode(encodedBytes);
				 String  filePath = new String(pathBytes, "UTF-8");
				
				 // Keeps everything from the first "uploadFiles", e.g. "/x/uploadFiles/a.png"
				 // becomes "uploadFiles/a.png"; a path without that folder makes indexOf return -1
				 // and substring throw.
				 String  relativeFile=filePath.substring(filePath.indexOf("uploadFiles"));
				 String  fileURL=webRoot+relativeFile;
			// 拒绝跳出上传目录的路径
			binaryView = relativeFile.contains("..") ? null : BinaryView.loadFromFile(fileURL);
			// A path with ".." or a null load both end here, and the user gets the server_error
			// page with a file-not-found message instead of bytes.
			if (binaryView == null) {
				String path = request.getContextPath();
				String basePath = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
						+ path;
				FreeMarkerView freeMarkerView = new FreeMarkerView(getViewPath() + "/server_error.ftl");
				freeMarkerView.setAttribute("errorMsg", "未找到下载文件！");
				return freeMarkerView;
			}
				// Headers must be set before the view is returned, since the framework renders it
				// after this method.
				setEncoder(binaryView);
				return binaryView;

			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

	}
	
	/**
	 * The extension is the text after the last dot, lower-cased, so "A.PNG" gives "png" and a name
	 * without a dot gives the whole name. PNG files get a content type and return early; every
	 * other extension is sent as an octet-stream attachment.
	 */
	private void setEncoder(BinaryView binaryView) throws Exception {
		String fileNameTemp = binaryView.getFileName();
		String FileExt = fileNameTemp.substring(fileNameTemp.lastIndexOf(".") + 1).toLowerCase();
		if (FileExt.equals("png")) {
			binaryView.setContentType("application/x-png");
			return;
		}
		binaryView.setContentDisposition("attachment");// 作为附件下载
		response.setHeader("Content-Type", "application/octet-stream");// 通用二进制类型
		response.setHeader("Accept-Ranges", "bytes");// 设置文件大小单位
	}
	
	@Action(displayName = "问题反馈——删除")
	public JsonView delete(String[] ids) throws Exception {
		
		JsonResult jsonResult = new JsonResult();
		// The web root is passed to the service together with the ids.
		String webRoot = (getServletContext().getRealPath("/") + "/");
		
		int rs = 0 ;
		rs = feedbackService.deleteAll(ids, webRoot);
		
		// Only a positive count from deleteAll marks success.
		if (rs > 0) {
			jsonResult.setSuccess(true);
			jsonResult.setMessage("删除成功！");
		} else {
			jsonResult.setMessage("删除失败！");
		}

		return new JsonView(jsonResult.toString(), false);
	}
	
}
