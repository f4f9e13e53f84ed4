/*
 * Holds one row of et_train_ipf_kc, a course line tied to a yearly plan through the ipfid string
 * and to a group through groupid, with groupname kept alongside. It shares many field names with
 * InstituteGroup_KcInfo, adding pxrs, groupid and groupname and lacking tjly, tjdw and tjdwid. The
 * text and id pairs kcxl/kcxlid, rznx/rznxid and pxfs/pxfsid are set independently, so both halves
 * must be updated together. Apart from the Timestamp addtime and the int etsort, each field is a
 * String returned as set.
 */
package com.talroto.jcdp.web.model.train.instituteplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

/**
 * 类描述：
 * 研究所年度研究所计划-课程（et_train_ipf_kc）实体类
 * <p>
 */
@Entity("et_train_ipf_kc")
public class InstitutePlanF_KcInfo extends BaseEntity {

    private String ipfid;            // 研究所年度研究所计划ID/ ipfid
    /**
     * groupid and groupname are separate Strings, and changing one does not update the other.
     */
    private String groupid;          // 计划ID（接申报表）/ groupid
    private String groupname;        // 名称/ groupname
    private String kcxl;             // 课程系列/ kcxl
    private String pxdx;             // 培训对象/ pxdx
    private String rznx;             // 任职年限/ rznx
    private String kcmc;             // 课程名称/ kcmc
    private String kcnr;             // 课程内容/ kcnr
    private String nbxm;             // 内部项目/ nbxm
    private String nbgzh;            // 内部工作号/ nbgzh
    private String wbxm;             // 外部项目/ wbxm
    private String wbdw;             // 外部单位/ wbdw
    private String pxfs;             // 培训方式/ pxfs
    /**
     * The head count is kept as text, so it is never parsed or summed here.
     */
    private String pxrs;             // 培训人数/ pxrs
    private String pxsj;             // 培训时间/ pxsj
    private String kcxlid;           // 课程系列ID/ kcxlid
    private String rznxid;           // 任职年限ID/ rznxid
    private String pxfsid;           // 培训方式ID/ pxfsid
    private Timestamp addtime;       // 创建时间/ addtime
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int etsort;              // 排序/ etsort

    /**
     * 研究所年度研究所计划ID/ ipfid
     */
    public String getIpfid() {
        return ipfid;
    }
    public void setIpfid(String ipfid) {
        // Stores the link as given, null included, without a lookup.
        this.ipfid = ipfid;
    }


    /**
     * 计划ID（接申报表）/ groupid
     */
    public String getGroupid() {
        return groupid;
    }
    public void setGroupid(String groupid) {
        // Updates groupid alone, and groupname keeps its earlier text until setGroupname runs.
        this.groupid = groupid;
    }


    /**
     * 名称/ groupname
     */
    public String getGroupname() {
        return groupname;
    }
    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }


    /**
     * 课程系列/ kcxl
     */
    public String getKcxl() {
        return kcxl;
    }

    public void setKcxl(String kcxl) {
        // Updates kcxl alone, and kcxlid is not touched.
        this.kcxl = kcxl;
    }

    /**
     * 培训对象/ pxdx
     */
    public String getPxdx() {
        return pxdx;
    }

    public void setPxdx(String pxdx) {
        this.pxdx = pxdx;
    }

    /**
     * 任职年限/ rznx
     */
    public String getRznx() {
        return rznx;
    }

    public void setRznx(String rznx) {
        // Updates rznx alone, and rznxid is not touched.
        this.rznx = rznx;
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
     * 课程内容/ kcnr
     */
    public String getKcnr() {
        return kcnr;
    }

    public void setKcnr(String kcnr) {
        this.kcnr = kcnr;
    }

    /**
     * 内部项目/ nbxm
     */
    public String getNbxm() {
        return nbxm;
    }

    public void setNbxm(String nbxm) {
        this.nbxm = nbxm;
    }

    /**
     * 内部工作号/ nbgzh
     */
    public String getNbgzh() {
        return nbgzh;
    }

    public void setNbgzh(String nbgzh) {
        this.nbgzh = nbgzh;
    }

    /**
     * 外部项目/ wbxm
     */
    public String getWbxm() {
        return wbxm;
    }

    public void setWbxm(String wbxm) {
        this.wbxm = wbxm;
    }

    /**
     * 外部单位/ wbdw
     */
    public String getWbdw() {
        return wbdw;
    }

    public void setWbdw(String wbdw) {
        this.wbdw = wbdw;
    }

    /**
     * 培训方式/ pxfs
     */
    public String getPxfs() {
        return pxfs;
    }

    public void setPxfs(String pxfs) {
        // Updates pxfs alone, and pxfsid is not touched.
        this.pxfs = pxfs;
    }

    /**
     * 培训人数/ pxrs
     */
    public String getPxrs() {
        // Returns the text as stored. A caller that needs a number must parse it and handle a
        // failure.
        return pxrs;
    }

    public void setPxrs(String pxrs) {
        this.pxrs = pxrs;
    }

    /**
     * 培训时间/ pxsj
     */
    public String getPxsj() {
        return pxsj;
    }

    public void setPxsj(String pxsj) {
        // Free text, not a date type, so no format is enforced.
        this.pxsj = pxsj;
    }

    /**
     * 课程系列ID/ kcxlid
     */
    public String getKcxlid() {
        return kcxlid;
    }

    public void setKcxlid(String kcxlid) {
        this.kcxlid = kcxlid;
    }

    /**
     * 任职年限ID/ rznxid
     */
    public String getRznxid() {
        return rznxid;
    }

    public void setRznxid(String rznxid) {
        this.rznxid = rznxid;
    }

    /**
     * 培训方式ID/ pxfsid
     */
    public String getPxfsid() {
        return pxfsid;
    }

    public void setPxfsid(String pxfsid) {
        this.pxfsid = pxfsid;
    }

    /**
     * 创建时间/ addtime
     */
    public Timestamp getAddtime() {
        // Returns the stored Timestamp object, not a copy.
        return addtime;
    }

    public void setAddtime(Timestamp addtime) {
        this.addtime = addtime;
    }

    /**
     * 排序/ etsort
     */
    public int getEtsort() {
        return etsort;
    }

    public void setEtsort(int etsort) {
        // Any int, negative included, is stored, and equal values across rows are not prevented.
        this.etsort = etsort;
    }
}
