/*
 * Builds shortcut data as a JSON object, with the shortcut list under shortcut and a message total
 * under msgCount. The list is parsed from the shortcutJson config property, or from a built-in
 * JSON default when that property is unset. Each entry whose href is ./inbox also gets its own
 * msgCount.
 */
package com.talroto.jcdp.web.service.resource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.web.model.ShortcutInfo;
import com.talroto.orm.dao.Dao;

public class ShortcutService extends Dao<ShortcutInfo> {
    public static final String KEY_LIST = "shortcut";
    public static final String KEY_COUNT = "msgCount";


    public JSONObject getShortcut(String userId) {
        JSONObject shortcuts = new JSONObject();
        JSONArray list = new JSONArray();
        int msgCount = 0;
        // Fallback list for when shortcutJson is not configured; every entry needs an href, since
        // the loop below reads it.
        String defaultString = "[{\"bg\":\"bg-color-greenLight\",\"href\":\"./inbox\",\"icon\":\"fa-envelope\",\"id\":\"4dbf4801f6c74c05b07629d037c072ba\",\"title\":\"消息\"},{\"bg\":\"bg-color-pinkDark\",\"href\":\"./userprofile\",\"icon\":\"fa-user\",\"id\":\"b0a68ab9eb434f77843ed1e6a02eb2d1\",\"title\":\"个人信息\"}]";
        String defaultJson = ConfigHelper.getProperty("shortcutJson", defaultString);
        JSONArray defaultList = JSON.parseArray(defaultJson);
        list.addAll(defaultList);

        for (Object obj : list) {
            JSONObject cut = (JSONObject) obj;
            if (cut.getString("href").equals("./inbox")) {
                // The per-inbox count is fixed at 0, so each inbox entry shows msgCount 0 and the
                // total stays 0.
                int cutCount = 0;
                msgCount += cutCount;
                cut.put("msgCount", cutCount);
            }
        }

        shortcuts.put(KEY_LIST, list);
        shortcuts.put(KEY_COUNT, msgCount);
        return shortcuts;
    }
}
