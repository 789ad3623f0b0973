/*
 * Holds an account record: login name and password, user id and status, AllowEdit and AllowDelete
 * values, allow and lock start and end values, a layer value and three extra text fields. Every
 * member is a plain field accessor with no conversion or checks.
 */
package com.garnevia.babygo.module.bean;

/**
 * Unlike the other beans here, it does not implement Serializable, so it cannot be written with
 * Java serialization or passed where Serializable is required.
 */
public class LoginBean {


    /**
     * These values and UserStatus are ints, not booleans, so whatever number is supplied is kept
     * as it is.
     */
    private int AllowDelete;
    private int AllowEdit;
    /**
     * The start and end times and dates are kept as unparsed strings; nothing here checks their
     * format or that a start comes before its end.
     */
    private String AllowEndTime;
    private String AllowStartTime;
    private String Expend1;
    private String Expend2;
    private String Expend3;
    private int Layer;
    private String LockEndDate;
    private String LockStartDate;
    private String LoginName;
    /**
     * Stored and returned exactly as set, with no transformation in this class.
     */
    private String LoginPwd;
    private String UserId;
    private int UserStatus;

    public int getAllowDelete() {
        return AllowDelete;
    }

    public void setAllowDelete(int AllowDelete) {
        this.AllowDelete = AllowDelete;
    }

    public int getAllowEdit() {
        return AllowEdit;
    }

    public void setAllowEdit(int AllowEdit) {
        this.AllowEdit = AllowEdit;
    }

    public String getAllowEndTime() {
        return AllowEndTime;
    }

    public void setAllowEndTime(String AllowEndTime) {
        this.AllowEndTime = AllowEndTime;
    }

    public String getAllowStartTime() {
        return AllowStartTime;
    }

    public void setAllowStartTime(String AllowStartTime) {
        this.AllowStartTime = AllowStartTime;
    }

    public String getExpend1() {
        return Expend1;
    }

    public void setExpend1(String Expend1) {
        this.Expend1 = Expend1;
    }

    public String getExpend2() {
        return Expend2;
    }

    public void setExpend2(String Expend2) {
        this.Expend2 = Expend2;
    }

    public String getExpend3() {
        return Expend3;
    }

    public void setExpend3(String Expend3) {
        this.Expend3 = Expend3;
    }

    public int getLayer() {
        return Layer;
    }

    public void setLayer(int Layer) {
        this.Layer = Layer;
    }

    public String getLockEndDate() {
        return LockEndDate;
    }

    public void setLockEndDate(String LockEndDate) {
        this.LockEndDate = LockEndDate;
    }

    public String getLockStartDate() {
        return LockStartDate;
    }

    public void setLockStartDate(String LockStartDate) {
        this.LockStartDate = LockStartDate;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public String getLoginPwd() {
        return LoginPwd;
    }

    public void setLoginPwd(String LoginPwd) {
        this.LoginPwd = LoginPwd;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int UserStatus) {
        this.UserStatus = UserStatus;
    }
}
