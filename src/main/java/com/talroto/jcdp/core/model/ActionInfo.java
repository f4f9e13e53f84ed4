/*
 * Holds the metadata of one controller action, built from its method and its Action annotation:
 * display name, logging flag, action and auth types, and a map of operation bit flags to labels.
 * The constructor validates the opKey and opValue arrays before filling that map. Controller path,
 * action path and action value are not set by the constructor and stay null until their setters
 * are called.
 */
package com.talroto.jcdp.core.model;

import com.talroto.jcdp.core.annotation.Action;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**提供对Action的封装类*/
public class ActionInfo {
    private static final Logger LOGGER=LoggerFactory.getLogger(ActionInfo.class);
    private String actionName;
    private String displayName;
    private String controllerPath;
    private boolean isLog;
    private AuthTypeEnum authType;
    private ActionTypeEnum actionType;
    private String actionPath;  //调用路径
    private Integer actionValue;
    /**
     * Each key is a single-bit flag from opKey mapped to its opValue label; a repeated key keeps
     * the last label.
     */
    private Map<Integer,String> opList=new HashMap<Integer, String>();

    /**构造函数*/
    public ActionInfo(Class<?> controller,Method actionMethod, Action action) {
        displayName=action.displayName();
        actionName=actionMethod.getName();
        isLog=action.isLog();
        actionType=action.actionType();
        authType=action.authType();
        // opKey and opValue are paired by index, so unequal lengths fail the whole construction
        // with a RuntimeException.
        if(action.opKey().length!=action.opValue().length){
            String err="类[" + controller.getName() + "]中方法["
                    + actionMethod.getName()+ "]注解中的opKey与opValue长度不匹配！";
            LOGGER.error(err);
            throw new RuntimeException(err);
        }
        for(int i=0;i<action.opKey().length;i++){
            int key=action.opKey()[i];
            // key & (key-1) clears the lowest set bit, so it is zero only for a single bit or
            // zero: 4 & 3 = 0 passes, 6 & 5 = 4 throws. A key of 0 also passes.
            if((key &(key -1))!=0 ){ //opKey必须是2的n次幂
                String msg="类[" + controller.getName() + "]中方法["
                        + actionMethod.getName() + "]注解中的opKey项必须是2的n次幂！";
                LOGGER.error(msg);
                throw new RuntimeException(msg);
            }
            opList.put(action.opKey()[i], action.opValue()[i]);
        }
    }

    public String getActionPath() {
        return actionPath;
    }

    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }

    public String getControllerPath() {
        return controllerPath;
    }

    public void setControllerPath(String controllerPath) {
        this.controllerPath = controllerPath;
    }

    public ActionTypeEnum getActionType() {
        return actionType;
    }

    public boolean isLog() {
        return isLog;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the field itself, so changes made by callers change this action's map.
     */
    public Map<Integer, String> getOpList() {
        return opList;
    }

    public String getActionName() {
        return actionName;
    }

    public AuthTypeEnum getAuthType() {
        return authType;
    }

    /**
     * Null until setActionValue has been called.
     */
    public  Integer getActionValue() {
        return actionValue;
    }

    public void setActionValue(Integer actionValue) {
        this.actionValue = actionValue;
    }


}
