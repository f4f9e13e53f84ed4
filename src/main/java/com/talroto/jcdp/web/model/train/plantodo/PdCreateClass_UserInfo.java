/*
 * Holds one person's entry for a class, bound to et_train_pd_cc_user, a name that extends the
 * et_train_pd_cc name used by PdCreateClassInfo. It carries identity, contact and remark fields,
 * who added the entry, and participation flags and hours. Fields are private behind plain
 * accessors that copy values in and out with no checks.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

@Entity("et_train_pd_cc_user")
public class PdCreateClass_UserInfo extends BaseEntity {
	private String username;
	private String usercode;
	private String groupname;
	private String groupid;
	/**
	 * zw and position are separate fields, and nothing here copies one into the other.
	 */
	private String zw;
    private String sjsjb;
    private String lxfs;
    private String bz;
    private String ccid;
    private Timestamp addtime;
    private String addusername;
    private String addusercode;
    private String addgroupid;
    private String addgroupname;
    /**
     * issee and istrain are primitive ints, so they read 0 until set. An unset flag cannot be told
     * apart from an explicit 0.
     */
    private int issee;
    private String position;//培训人员职务
    /**
     * num is an Integer and stays null unless set. Code that uses it as an index must check for
     * null before unboxing and keep the value within the bounds of the students array it refers
     * to.
     */
    private Integer num;//续学人员走的流程中用来传递审批流程中对应的students数组中的索引
    private int istrain; //是否参与了整个培训
    /**
     * realperiod is a BigDecimal, so fractional hours such as 1.5 are kept exactly. It is null
     * until set.
     */
    private BigDecimal realperiod; //学员实际计入的学时
    
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getUsercode() {
        return usercode;
    }
    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }
    public String getGroupname() {
        return groupname;
    }
    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
    public String getGroupid() {
        return groupid;
    }
    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
    public String getZw() {
        return zw;
    }
    public void setZw(String zw) {
        this.zw = zw;
    }
    public String getSjsjb() {
        return sjsjb;
    }
    public void setSjsjb(String sjsjb) {
        this.sjsjb = sjsjb;
    }
    public String getLxfs() {
        return lxfs;
    }
    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }
    public String getBz() {
        return bz;
    }
    public void setBz(String bz) {
        this.bz = bz;
    }
    public String getCcid() {
        return ccid;
    }
    public void setCcid(String ccid) {
        this.ccid = ccid;
    }
	public Timestamp getAddtime() {
		return addtime;
	}
	public void setAddtime(Timestamp addtime) {
		this.addtime = addtime;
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
	public int getIssee() {
		return issee;
	}
	public void setIssee(int issee) {
		this.issee = issee;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	
	public Integer getNum() {
		return num;
	}
	public void setNum(Integer num) {
		this.num = num;
	}
	public int getIstrain() {
		return istrain;
	}
	public void setIstrain(int istrain) {
		this.istrain = istrain;
	}
	public BigDecimal getRealperiod() {
		return realperiod;
	}
	public void setRealperiod(BigDecimal realperiod) {
		this.realperiod = realperiod;
	}

	
	
}
