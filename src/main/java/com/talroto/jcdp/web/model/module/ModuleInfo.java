/*
 * Entity for one node of the module tree, mapped through @Entity to the JCDP_SYS_MODULE table,
 * with its id inherited from BaseEntity. Each node points to its parent by parent_id and carries a
 * cascade path, sort order and display flags. ModuleService builds an in-memory root from it.
 * UserModuleService reads tree nodes by the same names as these fields: moduletype, actionvalue,
 * href and icon_name.
 */
package com.talroto.jcdp.web.model.module;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("JCDP_SYS_MODULE")
public class ModuleInfo extends BaseEntity {

    /**
     * Path of ids joined by the CASCADE_SPLIT character "|". The root's value is "|root|", with
     * the separator at both ends.
     */
    private String cascade_id;
    private int is_auto_expand;
    private String icon_name;
    private String href;
    private String name;
    private String hotkey;
    private String parent_id;
    private String vector;
    private int status;
    private int is_leaf;
    private String parent_name;
    private int sort_no;

    /**
     * UserModuleService handles types 0–4 and 6 with one rule and type 5 with another. Any other
     * value gets no permission flags.
     */
    private int moduletype;

    /**
     * For module types 0–4 and 6 this is the bit index tested against a user's permission
     * BigInteger, so a value of 3 tests the bit worth 8. For type 5 the same key is read as a
     * BigInteger mask.
     */
    private int actionvalue;

    private int display;

    public int getActionvalue() {
        return actionvalue;
    }

    public void setActionvalue(int actionvalue) {
        this.actionvalue = actionvalue;
    }

    public int getModuletype() {
        return moduletype;
    }

    public void setModuletype(int moduletype) {
        this.moduletype = moduletype;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getCascade_id() {
        return cascade_id;
    }

    public int getIs_auto_expand() {
        return is_auto_expand;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public String getHref() {
        return href;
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

    public void setHref(String href) {
        this.href = href;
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

    public void setIs_leaf(int is_leaf) {
        this.is_leaf = is_leaf;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }
}
