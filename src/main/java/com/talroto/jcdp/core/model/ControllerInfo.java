/*
 * Mutable descriptor of a controller whose action map is keyed by full action path, so name
 * lookups must rebuild the same key from the controller path.
 */
package com.talroto.jcdp.core.model;

import java.util.HashMap;
import java.util.Map;

/**控制器信息：功能名称、路径、类及其Action（以Action路径为键）*/
public class ControllerInfo {
    private String displayName;
    private String path;
    private Class<?> clazz;
    /**
     * Created empty and never replaced; the getter hands out this same map, which callers fill
     * directly.
     */
    private Map<String, ActionInfo> actionInfoList = new HashMap<String, ActionInfo>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public Map<String, ActionInfo> getActionInfoList() {
        return actionInfoList;
    }

    /**按Action名（方法名）取Action信息，没有则返回null*/
    public ActionInfo getAction(String actionName) {
        // Example: path "/user" and actionName "list" look up the key "/user/list"; while path is
        // null the key becomes "null/list".
        return actionInfoList.get(path + "/" + actionName);
    }
}
