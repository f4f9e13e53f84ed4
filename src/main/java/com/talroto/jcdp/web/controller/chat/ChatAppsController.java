/*
 * Manages apps for logged-in users. It lists public apps configured for a given user id and lists
 * the current user's own apps. It adds or removes apps on the current user's list and creates,
 * updates or deletes app definitions. Every action declares AuthTypeEnum.LOGIN, and the current
 * user's id is read from getCurrentUserInfo and turned into a string. Editing an existing
 * definition and deleting one both go through canChange, which checks the stored record against
 * the current user.
 */
package com.talroto.jcdp.web.controller.chat;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.model.chat.ChatApps;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.jcdp.web.service.chat.ChatAppsService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.JsonView;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;

@Controller(displayName = "应用管理")
public class ChatAppsController extends BaseController {
        @Resource
        private ChatAppsService chatAppsService;

        @Action(displayName = "获取公共应用配置列表", authType = AuthTypeEnum.LOGIN)
        public JsonView getPubAppsForConfig(String userid) throws Exception {
                JsonResult result = new JsonResult();
                JSONArray list = chatAppsService.getPubAppsForConfig(userid);
                result.setSuccess(true);
                if (list != null) {
                        result.setData(list);
                } else {
                        result.setData(new JSONArray());
                }
                result.setMessage("获取公共应用配置列表成功！");
                return new JsonView(result.toString(), false);
        }


        @Action(displayName = "获取个人应用", authType = AuthTypeEnum.LOGIN)
        public JsonView getUserAppList() throws Exception {
                JsonResult result = new JsonResult();
                UserInfo currentUser = (UserInfo) getCurrentUserInfo();
                JSONArray list = chatAppsService.getUserAppList(currentUser.getId().toString());
                result.setSuccess(true);
                if (list != null) {
                        result.setData(list);
                } else {
                        result.setData(new JSONArray());
                }
                result.setMessage("获取个人应用成功！");
                return new JsonView(result.toString(), false);
        }

        @Action(displayName = "添加应用", authType = AuthTypeEnum.LOGIN)
        public JsonView addMyApp(String appid) throws Exception {
                JsonResult result = new JsonResult();
                UserInfo currentUser = (UserInfo) getCurrentUserInfo();
                // The reply carries only the service's boolean as success, with no message.
                boolean ret = chatAppsService.addMyApp(currentUser.getId().toString(), appid);
                result.setSuccess(ret);
                return new JsonView(result.toString(), false);
        }

        /**
         * The other actions here use the current session user. This one and addMyApp change only
         * that user's own list, not the app definition.
         */
        @Action(displayName = "删除应用", authType = AuthTypeEnum.LOGIN)
        public JsonView deleteMyApp(String appid) throws Exception {
                JsonResult result = new JsonResult();
                UserInfo currentUser = (UserInfo) getCurrentUserInfo();
                boolean ret = chatAppsService.deleteMyApp(currentUser.getId().toString(), appid);
                result.setSuccess(ret);
                return new JsonView(result.toString(), false);
        }


        @Action(displayName = "添加应用", authType = AuthTypeEnum.LOGIN)
        public JsonView addApp(ChatApps app) throws Exception {
                JsonResult result = new JsonResult();
                UserInfo currentUser = (UserInfo) getCurrentUserInfo();
                // The permission check runs only when an id is given, meaning an update. A new app
                // with an empty id skips it.
                if (!StringUtil.isEmpty(app.getId()) && !canChange(chatAppsService.getEntityByID(app.getId()), currentUser)) {
                        result.setMessage("没有修改权限！");
                        return new JsonView(result.toString(), false);
                }
                // The creator is set to the current user on every save, including updates. If a
                // type-2 user edits another user's app, that app's creator becomes the type-2
                // user.
                app.setCreateuser(currentUser.getId().toString());
                String ret = chatAppsService.saveApp(app);
                // Success is always true once saving returns. The service's returned string is
                // passed on as the message.
                result.setSuccess(true);
                result.setMessage(ret);
                return new JsonView(result.toString(), false);
        }

         @Action(displayName = "删除应用", authType = AuthTypeEnum.LOGIN)
        public JsonView deleteApp(String appid) throws Exception {
                JsonResult result = new JsonResult();
                UserInfo currentUser = (UserInfo) getCurrentUserInfo();
                // Because && short-circuits, deleteApp runs only when canChange allows it. A
                // denied request just returns success false.
                boolean ret = canChange(chatAppsService.getEntityByID(appid), currentUser) && chatAppsService.deleteApp(appid);
                result.setSuccess(ret);
                return new JsonView(result.toString(), false);
        }

        /** 应用的创建者或管理员可修改、删除应用 */
        private boolean canChange(ChatApps app, UserInfo currentUser) {
                // A missing record yields false, so an unknown id is refused. Otherwise a user
                // type of 2, or a creator id equal to the current user's id, allows the change.
                return app != null && (currentUser.getUserType() == 2 || currentUser.getId().toString().equals(app.getCreateuser()));
        }

}
