/*
 * Describes one training class record, bound to et_train_pd_cc through the ORM's Entity
 * annotation. It holds the planning data, the actual run, who added the record, and the counts of
 * check-in and check-out codes. Fields are private and reached only through getters and setters,
 * each of which stores or returns the value unchanged with no validation. On a new object the
 * primitive status starts at 0, while every object-typed field starts as null, including the
 * Integer counters and the BigDecimal price.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

@Entity("et_train_pd_cc")
public class PdCreateClassInfo extends BaseEntity{
	/**
	 * kcmcid and kcmc are separate fields with separate setters, and nothing keeps them
	 * consistent. Code that changes one must set the other itself.
	 */
	private String kcmcid;//课程名称ID
	private String bjmc;//班级名称
	private String ssbm;//所属部门
	private String bjlb;//班级类别
	/**
	 * starttime and endtime are java.sql.Date values, which carry a date without a time of day.
	 * addtime and finish_time, by contrast, are Timestamps. Nothing checks that endtime falls on
	 * or after starttime.
	 */
	private Date starttime;//开始日期
	private Date endtime;//结束日期
	/**
	 * Counts and hours such as jhrs, sjcjrs, pxxsh and train_hour are Strings. Arithmetic or
	 * comparison on them needs parsing first and must cope with null or non-numeric text.
	 */
	private String jhrs;//计划人数
	private String pxdxfw;//培训对象范围
	private String pxmb;//培训目标
	private String pxnr;//培训内容
	private String pxxz;
	private String pxxs;//培训形式
	private String sfkh;//是否考核
	private String sfbfzs;//是否颁发证书
	private String pxxsh;//培训学时
	private String sjcjry;//实际参加人员
	private String sjcjrs;//实际参加人数
	private String khlx;//考核类型
	private String khfs;//考核方式
	private String kcmc;//课程名称
	private String addusername;
	private String addusercode;
	private Timestamp addtime;
	private String addgroupid;
	private String addgroupname;
	/**
	 * status is a primitive int, so an object that never had it set reports 0 rather than null.
	 * Callers cannot tell a deliberate 0 apart from an unset value.
	 */
	private int status;
	private String jhly;
	private String issue_mode;
	/**
	 * teacher and realteacher are independent, and setting one never updates the other. A record
	 * can therefore name a planned teacher with no actual one, or the reverse.
	 */
	private String teacher;
	// 实际执行这次课的讲师
	private String realteacher; 
	/**
	 * price is a BigDecimal, which keeps decimal values exact. Compare prices with compareTo,
	 * because equals also compares scale, so 1.0 and 1.00 are unequal under equals.
	 */
	private BigDecimal price;
	private String teacher_code;
	private String teacher_department;
	private Timestamp finish_time; //实际完成时间
	private String internal_or_external;
	private String train_subject;//培训主题
	private String train_hour;//培训课时
	private String reason; //修改申请中的修改理由
	/**
	 * These four counters are Integer, not int, so they may be null. Unboxing one that was never
	 * set, for example in arithmetic, throws NullPointerException.
	 */
	private Integer abtnnum;//早一个小时开始前推签到时间的按键验证码个数
	private Integer dbtnnum;//晚一小时结束后推签退时间的按键验证码个数
	private Integer suppleabtnnum;//培训开始后补充签到解码个数
	private Integer suppledbtnnum;//培训结束后补充签退解码个数
	private String remark;//备注
	
	public Integer getSuppleabtnnum() {
		return suppleabtnnum;
	}
	public void setSuppleabtnnum(Integer suppleabtnnum) {
		this.suppleabtnnum = suppleabtnnum;
	}
	public Integer getSuppledbtnnum() {
		return suppledbtnnum;
	}
	public void setSuppledbtnnum(Integer suppledbtnnum) {
		this.suppledbtnnum = suppledbtnnum;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getAbtnnum() {
		return abtnnum;
	}
	public void setAbtnnum(Integer abtnnum) {
		this.abtnnum = abtnnum;
	}
	public Integer getDbtnnum() {
		return dbtnnum;
	}
	public void setDbtnnum(Integer dbtnnum) {
		this.dbtnnum = dbtnnum;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getTrain_hour() {
		return train_hour;
	}
	public void setTrain_hour(String train_hour) {
		this.train_hour = train_hour;
	}
	public String getTrain_subject() {
		return train_subject;
	}
	public void setTrain_subject(String train_subject) {
		this.train_subject = train_subject;
	}
	public String getInternal_or_external() {
		return internal_or_external;
	}
	public void setInternal_or_external(String internal_or_external) {
		this.internal_or_external = internal_or_external;
	}
	public String getKcmcid() {
		return kcmcid;
	}
	public void setKcmcid(String kcmcid) {
		this.kcmcid = kcmcid;
	}
	public String getBjmc() {
		return bjmc;
	}
	public void setBjmc(String bjmc) {
		this.bjmc = bjmc;
	}
	public String getSsbm() {
		return ssbm;
	}
	public void setSsbm(String ssbm) {
		this.ssbm = ssbm;
	}
	public String getBjlb() {
		return bjlb;
	}
	public void setBjlb(String bjlb) {
		this.bjlb = bjlb;
	}
	public Date getStarttime() {
		return starttime;
	}
	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}
	public Date getEndtime() {
		return endtime;
	}
	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}
	public String getJhrs() {
		return jhrs;
	}
	public void setJhrs(String jhrs) {
		this.jhrs = jhrs;
	}
	public String getPxdxfw() {
		return pxdxfw;
	}
	public void setPxdxfw(String pxdxfw) {
		this.pxdxfw = pxdxfw;
	}
	public String getPxmb() {
		return pxmb;
	}
	public void setPxmb(String pxmb) {
		this.pxmb = pxmb;
	}
	public String getPxnr() {
		return pxnr;
	}
	public void setPxnr(String pxnr) {
		this.pxnr = pxnr;
	}
	public String getPxxz() {
		return pxxz;
	}
	public void setPxxz(String pxxz) {
		this.pxxz = pxxz;
	}
	public String getPxxs() {
		return pxxs;
	}
	public void setPxxs(String pxxs) {
		this.pxxs = pxxs;
	}
	public String getSfkh() {
		return sfkh;
	}
	public void setSfkh(String sfkh) {
		this.sfkh = sfkh;
	}
	public String getSfbfzs() {
		return sfbfzs;
	}
	public void setSfbfzs(String sfbfzs) {
		this.sfbfzs = sfbfzs;
	}
	public String getPxxsh() {
		return pxxsh;
	}
	public void setPxxsh(String pxxsh) {
		this.pxxsh = pxxsh;
	}
	public String getSjcjry() {
		return sjcjry;
	}
	public void setSjcjry(String sjcjry) {
		this.sjcjry = sjcjry;
	}
	public String getSjcjrs() {
		return sjcjrs;
	}
	public void setSjcjrs(String sjcjrs) {
		this.sjcjrs = sjcjrs;
	}
	public String getKhlx() {
		return khlx;
	}
	public void setKhlx(String khlx) {
		this.khlx = khlx;
	}
	public String getKhfs() {
		return khfs;
	}
	public void setKhfs(String khfs) {
		this.khfs = khfs;
	}
	public String getAddusername() {
		return addusername;
	}
	public void setAddusername(String addusername) {
		this.addusername = addusername;
	}
	public String getAddusercode() {
		return addusercode;
	}
	public void setAddusercode(String addusercode) {
		this.addusercode = addusercode;
	}
	public Timestamp getAddtime() {
		return addtime;
	}
	public void setAddtime(Timestamp addtime) {
		this.addtime = addtime;
	}
	public String getAddgroupid() {
		return addgroupid;
	}
	public void setAddgroupid(String addgroupid) {
		this.addgroupid = addgroupid;
	}
	public String getAddgroupname() {
		return addgroupname;
	}
	public void setAddgroupname(String addgroupname) {
		this.addgroupname = addgroupname;
	}
	public String getKcmc() {
		return kcmc;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getJhly() {
		return jhly;
	}
	public void setJhly(String jhly) {
		this.jhly = jhly;
	}
	public String getIssue_mode() {
		return issue_mode;
	}
	public void setIssue_mode(String issue_mode) {
		this.issue_mode = issue_mode;
	}
	public String getTeacher() {
		return teacher;
	}
	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}
	public String getRealteacher() {
		return realteacher;
	}
	public void setRealteacher(String realteacher) {
		this.realteacher = realteacher;
	}
	public BigDecimal getPrice() {
		return price;
	}
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
	public String getTeacher_code() {
		return teacher_code;
	}
	public void setTeacher_code(String teacher_code) {
		this.teacher_code = teacher_code;
	}
	public String getTeacher_department() {
		return teacher_department;
	}
	public void setTeacher_department(String teacher_department) {
		this.teacher_department = teacher_department;
	}
	/**
	 * finish_time is a Timestamp like addtime and stays null until this setter is called.
	 */
	public void setFinish_time(Timestamp finish_time) {
		this.finish_time = finish_time;
	}
	public Timestamp getFinish_time() {
		return finish_time;
	}
	
	
}
