/*
 * Data holder for one organization node in the JCDP_SYS_ORG table, holding its parent link,
 * cascade path, display fields and type code. OrgService.getRootObj fills one of these in memory
 * as the tree root, with cascade_id "|root|", code "0", is_leaf 0, status 1 and is_auto_expand 1.
 * Every field is a plain getter and setter pair; the int flags read 0 when never set.
 */
package com.talroto.jcdp.web.model.user;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("JCDP_SYS_ORG")
public class OrgInfo extends BaseEntity {

    //orgtype 组织类别 0区域 1项目 2单位 3班组  4个人（非存库）   5到工段

    private String cascade_id;
    /**
     * An int flag rather than a boolean; the in-memory root sets it to 1.
     */
    private int is_auto_expand;
    private String icon_name;
    private String name;
    private String hotkey;
    /**
     * Holds the parent node's id; the in-memory root built by OrgService leaves it null.
     */
    private String parent_id;
    private String vector;
    private int status;
    private String code;
    /**
     * An int flag; the in-memory root sets it to 0, since other nodes sit below it.
     */
    private int is_leaf;
    private String parent_name;
    /**
     * Primitive int, so rows built without a value all sort as 0.
     */
    private int sort_no;

    private int orgtype;

    public String getCascade_id() {
        return cascade_id;
    }

    public int getIs_auto_expand() {
        return is_auto_expand;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public String getName() {
        return name;
    }

    public String getHotkey() {
        return hotkey;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getVector() {
        return vector;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public int getIs_leaf() {
        return is_leaf;
    }

    public String getParent_name() {
        return parent_name;
    }

    public int getSort_no() {
        return sort_no;
    }

    public void setCascade_id(String cascade_id) {
        this.cascade_id = cascade_id;
    }

    public void setIs_auto_expand(int is_auto_expand) {
        this.is_auto_expand = is_auto_expand;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHotkey(String hotkey) {
        this.hotkey = hotkey;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setVector(String vector) {
        this.vector = vector;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIs_leaf(int is_leaf) {
        this.is_leaf = is_leaf;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }

    public int getOrgtype() {
        return orgtype;
    }

    public void setOrgtype(int orgtype) {
        this.orgtype = orgtype;
    }
}
