package com.garnevia.babygo.module.bean;

import com.garnevia.babygo.utils.Constant;

import java.io.Serializable;

/**
 * One sign-up role (product) of an activity. num tells whether places are left: getNum gives the
 * flag, isNum its status text.
 */
public class Products implements Serializable {

    private int id;
    private String name;
    private String ageType;
    private String sex;
    private int beginAge;
    private int endAge;
    private String memo;
    private boolean num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A missing age type reads as "all", as in NearItemBean.
     */
    public String getAgeType() {
        return ageType == null ? Constant.AGE_TYPE_ALL : ageType;
    }

    public String getSex() {
        return sex;
    }

    public int getBeginAge() {
        return beginAge;
    }

    public int getEndAge() {
        return endAge;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Returns display text, not the flag: "立即报名" while places are left, "人数已满" otherwise.
     */
    public String isNum() {
        return num ? "立即报名" : "人数已满";
    }

    public boolean getNum() {
        return num;
    }
}
