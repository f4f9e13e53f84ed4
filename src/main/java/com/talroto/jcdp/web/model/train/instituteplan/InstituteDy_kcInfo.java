/*
 * Holds one row of et_train_ipdy_kc, which pairs a dyid string with a kcid string, each set and
 * read through plain accessors.
 */
package com.talroto.jcdp.web.model.train.instituteplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

/**
 * 类描述：
 * 研究所计划单元-课程（et_train_ipdy_kc）实体类
 * <p>
 */
@Entity("et_train_ipdy_kc")
public class InstituteDy_kcInfo extends BaseEntity {

    private String dyid;                // 计划ID/ dyid
    /**
     * Both ids are plain Strings, so this class does not reject a repeated pair or an empty value.
     */
    private String kcid;                // 课程ID/ kcid
    /**
     * 计划ID/ dyid
     */
    public String getDyid() {
        return dyid;
    }

    public void setDyid(String dyid) {
        this.dyid = dyid;
    }

    /**
     * 课程ID/ kcid
     */
    public String getKcid() {
        return kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

}
