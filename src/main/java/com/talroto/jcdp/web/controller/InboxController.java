/*
 * Serves the inbox page and the JSON actions that list, delete and mark the current user's
 * messages. The list always restricts to the logged-in user as receiver and to message type 0,
 * plus the requested status and an optional search key. Delete and status changes pass the ids and
 * session to MessageService. The service returns an empty string on success, or else a message
 * that is sent back unchanged with success left false.
 */
package com.talroto.jcdp.web.controller;

import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.service.message.MessageService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;

/**
 * 消息收件箱controller
 */
@Controller(displayName = "消息管理")
public class InboxController extends BaseController {
    @Resource
    MessageService messageService;
    @Action(displayName = "消息管理-主界面", actionType = ActionTypeEnum.PAGE, authType = AuthTypeEnum.LOGIN)
    public FreeMarkerView index(){
        FreeMarkerView view = page(getViewPath() + "/inbox.ftl");
        return view;
    }
    @Action(displayName = "基础操作-未读消息列表",authType = AuthTypeEnum.LOGIN)
    public JsonView list(Integer msgstatus, PageSet pageSet, OrderSet orderSet) throws Exception
    {
        JsonResult jsonResult = new JsonResult();
        Parameter param = new Parameter();
        // The search key is read straight from the request, not bound as a method argument like
        // the others.
        String key = request.getParameter("key");
        if(key!=null && key.length()>0){
            // The key is wrapped for LIKE matching, e.g. "abc" becomes "%abc%", and the same value
            // is put under all four column names.
            key = "%" + key + "%";
            param.put("msgtitle",key);
            param.put("msgcontent",key);
            param.put("username",key);
            param.put("usercode",key);
        }
        // Binds the receiver to the session user, so one user cannot list another's messages by
        // changing parameters.
        param.put("receiverid",getCurrentUserInfo().getId());
        param.put("msgstatus",msgstatus);
        param.put("msgtype",0);
        // toDataTable takes pageSet again so the table result can carry the paging state along
        // with the rows.
        jsonResult.setData(toDataTable(messageService.getListPageSet(param,pageSet,orderSet),pageSet));
        jsonResult.setSuccess(true);
        return new JsonView(jsonResult.toString(),false);
    }

    @Action(displayName = "基础操作-删除消息", authType = AuthTypeEnum.LOGIN)
    public JsonView delete(String[] ids) throws Exception
    {
        JsonResult jsonResult = new JsonResult();

        // An empty result string is the service's success signal; anything else is treated as the
        // error text.
        String result = messageService.deleteBat(ids,session);
        if (StringUtil.isEmpty(result)) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("删除成功！");
        } else jsonResult.setMessage(result);

        return new JsonView(jsonResult.toString(), false);
    }

    @Action(displayName = "基础操作-设置消息状态", authType = AuthTypeEnum.LOGIN)
    public JsonView changeMsgStatus(String[] ids,Integer status) throws Exception
    {
        JsonResult jsonResult = new JsonResult();

        String result = messageService.changeMsgStatus(ids,status,session);
        if (StringUtil.isEmpty(result)) {
            jsonResult.setSuccess(true);
            String msg = "设置已读成功！";
            // A null status fails here on unboxing; 0 reports "set unread", and every other value
            // reports "set read".
            if(status==0){
                msg = "设置未读成功！";
            }
            jsonResult.setMessage(msg);
        } else jsonResult.setMessage(result);

        return new JsonView(jsonResult.toString(), false);
    }
}
