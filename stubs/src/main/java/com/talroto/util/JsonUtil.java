/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    public static JSONObject toJsonObject(Object bean) {
        return (JSONObject) JSON.toJSON(bean);
    }
}
