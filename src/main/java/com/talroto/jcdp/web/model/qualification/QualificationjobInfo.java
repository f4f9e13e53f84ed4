/*
 * Represents one stored qualification-job record as an ORM entity built on BaseEntity, with five
 * public String fields and a plain getter and setter for each.
 */
package com.talroto.jcdp.web.model.qualification;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

/**
 * Binds the class to the et_qualificationjob table so the annotated SQL builder can map its
 * fields.
 */
@Entity("et_qualificationjob")
public class QualificationjobInfo extends BaseEntity {
    /**
     * Fields are public and also have accessors, so callers may use either; no setter checks its
     * value, so null or empty strings are stored unchanged.
     */
    public String kcxl;  //课程系列
    public String zsmc;    //证书名称
    public String level;   //证书级别
    public String pxkc;    //培训课程
    public String zsyq;    //证书要求

    public String getKcxl() {
        return kcxl;
    }

    public void setKcxl(String kcxl) {
        this.kcxl = kcxl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPxkc() {
        return pxkc;
    }

    public void setPxkc(String pxkc) {
        this.pxkc = pxkc;
    }

    public String getZsmc() {
        return zsmc;
    }

    public void setZsmc(String zsmc) {
        this.zsmc = zsmc;
    }

    public String getZsyq() {
        return zsyq;
    }

    public void setZsyq(String zsyq) {
        this.zsyq = zsyq;
    }
}
