package com.talroto.jcdp.core.model;

/**
 * Kinds of action an Action annotation can declare.
 */
public enum ActionTypeEnum {
    PAGE,DATA;
}
