/*
 * Plain mutable holder for three strings (id, info, suggest), reached only through getters and
 * setters, with no validation and every field null until set.
 */
package com.talroto.jcdp.core.exception;

public class ExceptionInfo {
    private String id;
    private String info;
    private String suggest;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }
    public void setInfo(String info) {
        this.info = info;
    }

    public String getSuggest() {
        return suggest;
    }
    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
