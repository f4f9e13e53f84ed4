/*
 * Holds one row of et_train_gop_kc, a course entry whose gopid string points at a parent record.
 * Each field moves in and out only through plain getters and setters. Every field is text except
 * the Timestamp addtime and the int etsort.
 */
package com.talroto.jcdp.web.model.train.groupoutplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

/**
 * 类描述：
 * 组织外申请课程表（et_train_gop_kc）实体类
 * <p>
 */
@Entity("et_train_gop_kc")
public class GroupOutPlan_KcInfo extends BaseEntity {
    /**
     * A plain String reference, and nothing in this class checks that a matching parent row
     * exists.
     */
    private String gopid;               // 所属申请记录/gopid
    private String kcmc;                // 课程名称/kcmc
    private String skdw;                // 授课单位/skdw
    private String skrxm;               // 授课人姓名/skrxm
    private String pxfs;                // 培训方式/pxfs
    private String jcly;                // 教材来源/jcly
    private String khfs;                // 考核方式/khfs
    /**
     * The fee is text, so "1500.00" and "1,500" are both stored as given and never summed here.
     */
    private String pxfy;                // 培训费用/pxfy
    private Timestamp addtime;          // 创建时间/ addtime
    /**
     * A primitive int, so a row built without setEtsort reads 0 rather than null.
     */
    private int etsort;                 // 排序号/ etsort
    private String sfwp;                // 是否外聘/ sfwp

    public String getSfwp() {
        // sfwp has no entry in the field list above. It is returned exactly as set and is null by
        // default.
        return sfwp;
    }

    public void setSfwp(String sfwp) {
        this.sfwp = sfwp;
    }

    /**
     * 所属申请记录/ gopid
     */
    public String getGopid() {
        return gopid;
    }

    public void setGopid(String gopid) {
        // Overwrites the parent link with no check, and null leaves the course without a parent
        // value.
        this.gopid = gopid;
    }

    /**
     * 课程名称/ kcmc
     */
    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    /**
     * 授课单位/ skdw
     */
    public String getSkdw() {
        return skdw;
    }

    public void setSkdw(String skdw) {
        this.skdw = skdw;
    }

    /**
     * 授课人姓名/ skrxm
     */
    public String getSkrxm() {
        return skrxm;
    }

    public void setSkrxm(String skrxm) {
        this.skrxm = skrxm;
    }

    /**
     * 培训方式/ pxfs
     */
    public String getPxfs() {
        return pxfs;
    }

    public void setPxfs(String pxfs) {
        this.pxfs = pxfs;
    }

    /**
     * 教材来源/ jcly
     */
    public String getJcly() {
        return jcly;
    }

    public void setJcly(String jcly) {
        this.jcly = jcly;
    }

    /**
     * 考核方式/ khfs
     */
    public String getKhfs() {
        return khfs;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    /**
     * 培训费用/ pxfy
     */
    public String getPxfy() {
        return pxfy;
    }

    public void setPxfy(String pxfy) {
        this.pxfy = pxfy;
    }

    /**
     * 创建时间/ addtime
     */
    public Timestamp getAddtime(){
        // Returns the stored Timestamp itself, so changes made through it reach this object.
        return addtime;
    }

    public void setAddtime(Timestamp addtime){
        this.addtime = addtime;
    }

    public int getEtsort() {
        return etsort;
    }

    public void setEtsort(int etsort) {
        // Accepts any int, negative values included, with no range check.
        this.etsort = etsort;
    }
}
