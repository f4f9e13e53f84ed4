/*
 * Marks a controller method as an action; ControllerHelper registers each method carrying it by
 * building an ActionInfo from the class, the method and this annotation, under the path
 * controllerPath/methodName.
 */
package com.talroto.jcdp.core.annotation;

import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.AuthTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于表示作各url
 * 在控制器类的方法上设置该标签，即目标请求的url
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Action {
    String url() default "";

    String displayName();

    boolean isLog() default false;

    AuthTypeEnum authType() default AuthTypeEnum.PERMISSION;

    ActionTypeEnum actionType() default ActionTypeEnum.DATA;

    /**
     * 操作编号
     * @return
     */
    int[] opKey() default {};

    /**
     * 操作名称
     * @return
     */
    String[] opValue() default {};

}
