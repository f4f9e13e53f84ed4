/*
 * Its info action returns an empty JSON object; the class extends the framework Controller
 * directly, not BaseController.
 */
package com.talroto.jcdp.web.controller;

import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.mvc.view.JsonView;

@Controller(displayName = "系统版本")
public class VersionController extends com.talroto.mvc.Controller{
    public JsonView info(){
        JSONObject result = new JSONObject();
        return new JsonView(result.toString(),false);
    }
}
