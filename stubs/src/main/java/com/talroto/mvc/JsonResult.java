/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

/** The usual JSON answer: toString() is {"success":..,"message":..,"data":..,"code":..}. */
public class JsonResult {
    private boolean success;
    private String message;
    private Object data;
    private String code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject(true);
        json.put("success", success);
        json.put("message", message);
        json.put("data", data);
        json.put("code", code);
        return JSON.toJSONString(json, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }
}
