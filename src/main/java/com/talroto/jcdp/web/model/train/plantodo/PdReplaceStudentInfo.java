/*
 * Records one request to replace a student in a class, together with its review outcome, bound to
 * et_train_pd_replacestudent. Most descriptive values come as a display name plus a matching _id
 * field, covering course, method, original and new student, and department. Nothing ties a name to
 * its id, so code that changes one must change the other. Fields are public and also have
 * accessors, and both kinds of write reach the same state. The checker fields, opinion and
 * checktime stay null until they are set.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

/**
 * 人员替换申请
 */
@Entity("et_train_pd_replacestudent")
public class PdReplaceStudentInfo extends BaseEntity {
    public String course;// 课程名称
    public String course_id;
    public String replacement_method;// 替代方式
    public String replacement_method_id;
    /**
     * This class never compares original_student_id with new_student_id, so it does not reject a
     * request that names the same person on both sides.
     */
    public String original_student;// 被替代人员姓名
    public String original_student_id;
    public String new_student;// 替代人员名称
    public String new_student_id;
    public String createperson;// 创建人
    public String card;// 申请人员工号
    public String createdepartment;// 创建人员的部门
    public String createdepartment_id;
    /**
     * createtime and checktime are separate Timestamps, so a request keeps the moment it was made
     * and the moment it was reviewed independently.
     */
    public Timestamp createtime;// 申请时间
    public String classname;// 班级名称
    public String classid;// 班级ID
    /**
     * status is a primitive int that starts at 0, which under the listed codes means under review.
     * A newly constructed object therefore reads as pending before any status is set, and
     * setStatus also accepts values other than 0, 1 or 2.
     */
    public int status;// 状态（0代表审核中，1代表审核通过，2代表审核被拒）
    public String checkername;// 审批人姓名
    public String checkercode;// 审批人工号
    public String checkerdeptname;// 审批人所在部门
    public String checkerdeptcode;// 审批人所在部门的ID
    public String opinion;// 审批意见
    public Timestamp checktime;// 审批时间

    /**
     * Every accessor assigns or returns its field directly. Some write this. and some do not, with
     * the same effect.
     */
    public void setCourse(String course) {
        this.course = course;
    }

    public String getCourse() {
        return this.course;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_id() {
        return this.course_id;
    }

    public String getReplacement_method() {
        return replacement_method;
    }

    public void setReplacement_method(String replacement_method) {
        this.replacement_method = replacement_method;
    }

    public String getReplacement_method_id() {
        return this.replacement_method_id;
    }

    public void setReplacement_method_id(String replacement_method_id) {
        this.replacement_method_id = replacement_method_id;
    }

    public String getOriginal_student() {
        return original_student;
    }

    public void setOriginal_student(String original_student) {
        this.original_student = original_student;
    }

    public String getOriginal_student_id() {
        return this.original_student_id;
    }

    public void setOriginal_student_id(String original_student_id) {
        this.original_student_id = original_student_id;
    }

    public String getNew_student() {
        return new_student;
    }

    public void setNew_student(String new_student) {
        this.new_student = new_student;
    }

    public String getNew_student_id() {
        return this.new_student_id;
    }

    public void setNew_student_id(String new_student_id) {
        this.new_student_id = new_student_id;
    }

    public void setCreateperson(String createperson) {
        this.createperson = createperson;
    }

    public String getCreateperson() {
        return this.createperson;
    }

    public String getCreatedepartment() {
        return createdepartment;
    }

    public void setCreatedepartment(String createdepartment) {
        this.createdepartment = createdepartment;
    }

    public void setCreatedepartment_id(String createdepartment_id) {
        this.createdepartment_id = createdepartment_id;
    }

    public String getCreatedepartment_id() {
        return this.createdepartment_id;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getCard() {
        return this.card;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Timestamp createtime) {
        this.createtime = createtime;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    /**
     * getStatus returns the raw code, and callers must map 1 to approved and 2 to rejected
     * themselves.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCheckername() {
        return checkername;
    }

    public void setCheckername(String checkername) {
        this.checkername = checkername;
    }

    public String getCheckercode() {
        return checkercode;
    }

    public void setCheckercode(String checkercode) {
        this.checkercode = checkercode;
    }

    public String getCheckerdeptname() {
        return checkerdeptname;
    }

    public void setCheckerdeptname(String checkerdeptname) {
        this.checkerdeptname = checkerdeptname;
    }

    public String getCheckerdeptcode() {
        return checkerdeptcode;
    }

    public void setCheckerdeptcode(String checkerdeptcode) {
        this.checkerdeptcode = checkerdeptcode;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public Timestamp getChecktime() {
        return checktime;
    }

    public void setChecktime(Timestamp checktime) {
        this.checktime = checktime;
    }

}
