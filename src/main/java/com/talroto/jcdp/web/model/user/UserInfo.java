/*
 * Holds one user record from JCDP_SYS_USER together with data gathered around it: the user's org
 * list, default org, a BigInteger action value, a map of operation values and extension info. Each
 * of these extra fields is marked @Field(canUpdate = false). Because the class implements
 * LoginUserInfo, an instance can be passed where the service layer asks for the logged-in user, as
 * RoleService.getRolePermissionList does. The getters hand back the stored objects themselves, so
 * a caller that changes the returned list or map changes this user.
 */
package com.talroto.jcdp.web.model.user;

import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;
import com.talroto.orm.sqlbuilder.annotated.Field;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Entity("JCDP_SYS_USER")
public class UserInfo extends BaseEntity implements Serializable, LoginUserInfo {

    /**
     * These are boxed Integer, unlike the int fields of the role and org models, so they stay null
     * until set.
     */
    private Integer status;
    private Integer delete_flag;
    private String userCode;
    private Integer sex;
    private Integer userType;
    private String userName;
    private String loginName;
    private String password;

    /**
     * 当前用户所属的部门列表
     */
    @Field(canUpdate = false)
    private List<OrgInfo> orgList = new ArrayList<>();
    /**
     * 当前用户默认的部门信息
     */
    @Field(canUpdate = false)
    private OrgInfo defaultOrgInfo = new OrgInfo();
    /**
     * BigInteger holds a value of any bit width, so it cannot overflow the way a long would past
     * 63 bits. It starts at ZERO, so a new user reads zero instead of null.
     */
    @Field(canUpdate = false)
    private BigInteger actionValue = BigInteger.ZERO;
    /**
     * opValue相当于视图所配的key值
     */
    @Field(canUpdate = false)
    private Map<String, Integer> opValue = new HashMap<>();

    /**
     * Unlike the other fields marked canUpdate = false, this one has no initializer and stays null
     * until setUserExtInfo is called.
     */
    @Field(canUpdate = false)
    private UserExtInfo userExtInfo;

    public List<OrgInfo> getOrgList() {
        return orgList;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default list.
     */
    public void setOrgList(List<OrgInfo> orgList) {
        this.orgList = orgList;
    }

    public OrgInfo getDefaultOrgInfo() {
        return defaultOrgInfo;
    }

    public void setDefaultOrgInfo(OrgInfo defaultOrgInfo) {
        this.defaultOrgInfo = defaultOrgInfo;
    }

    public BigInteger getActionValue() {
        return actionValue;
    }

    public void setActionValue(BigInteger actionValue) {
        this.actionValue = actionValue;
    }

    public Map<String, Integer> getOpValue() {
        return opValue;
    }

    public void setOpValue(Map<String, Integer> opValue) {
        this.opValue = opValue;
    }

    public UserExtInfo getUserExtInfo() {
        return userExtInfo;
    }

    public void setUserExtInfo(UserExtInfo userExtInfo) {
        this.userExtInfo = userExtInfo;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getDelete_flag() {
        return delete_flag;
    }

    public String getUserCode() {
        return userCode;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setDelete_flag(Integer delete_flag) {
        this.delete_flag = delete_flag;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
