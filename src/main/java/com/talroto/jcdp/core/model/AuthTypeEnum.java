package com.talroto.jcdp.core.model;

/**
 * Authorization levels an Action annotation can declare for an action.
 */
public enum AuthTypeEnum {
    NONE,LOGIN,PERMISSION;
}
