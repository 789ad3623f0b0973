/*
 * Carries one entry of an activity list: its id, name, a single image, age range, status, distance
 * and order count. Several getters convert on read. Status codes become short display texts and
 * the audition flag becomes text. Missing ages become "0", a missing age type falls back to
 * Constant.AGE_TYPE_ALL, and a missing category name, distance, unit or activity type becomes an
 * empty string.
 */
package com.garnevia.babygo.module.bean;

import com.garnevia.babygo.utils.Constant;

import java.io.Serializable;

public class NearItemBean implements Serializable {

    private String ageType;
    private int id;
    private String endAge;
    private String status;
    private String name;
    private String productCategoryName;
    /**
     * A single image string, where the detail bean holds a list of images.
     */
    private String image;
    private boolean isAnAudition;
    private String caption;
    private String beginAge;
    /**
     * Distance and its unit are separate strings, so a display needs both; each reads back as an
     * empty string when unset.
     */
    private String distance;
    private String distanceUnit;
    private int orderCount;
    private String activitiesType;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEndAge() {
        // Returns the text 0 for a null end age, as getBeginAge does for the start, so an unset
        // range reads as 0 to 0.
        return endAge == null ? "0" : endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    // Maps the server status code to its display text
    public String getStatus() {
        // Uses the same literal-first matching as the detail bean but with shorter texts, for
        // example 报名中 instead of 活动报名中; a null or unknown code gives an empty string.
        String resultStatus = "";

        if ("unreleased".equals(status))
            resultStatus = "未发布";
        else if ("enrollment".equals(status))
            resultStatus = "报名中";
        else if ("isOver".equals(status))
            resultStatus = "已结束";
        else if ("isOffline".equals(status))
            resultStatus = "已下线";
        return resultStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductCategoryName() {
        // Unlike the detail bean, this getter never returns null: a missing category name becomes
        // an empty string.
        return productCategoryName != null ? productCategoryName : "";
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns text, not the boolean; the flag is set through setAnAudition.
     */
    public String isAnAudition() {
        return isAnAudition ? "需要面试" : "不用面试";
    }

    public void setAnAudition(boolean anAudition) {
        isAnAudition = anAudition;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getBeginAge() {
        return beginAge == null ? "0" : beginAge;
    }

    public void setBeginAge(String beginAge) {
        this.beginAge = beginAge;
    }

    public String getAgeType() {
        return ageType == null ? Constant.AGE_TYPE_ALL : ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceUnit() {
        return distanceUnit == null ? "" : distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public String getActivitiesType() {
        return activitiesType == null ? "" : activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    /**
     * Prints the raw fields, so status shows the server code and unset ages show null rather than
     * 0.
     */
    @Override
    public String toString() {
        return "NearItemBean{" +
                "ageType='" + ageType + '\'' +
                ", id=" + id +
                ", endAge='" + endAge + '\'' +
                ", status='" + status + '\'' +
                ", name='" + name + '\'' +
                ", productCategoryName='" + productCategoryName + '\'' +
                ", image='" + image + '\'' +
                ", isAnAudition=" + isAnAudition +
                ", caption='" + caption + '\'' +
                ", beginAge='" + beginAge + '\'' +
                ", distance='" + distance + '\'' +
                ", distanceUnit='" + distanceUnit + '\'' +
                ", orderCount=" + orderCount +
                ", activitiesType='" + activitiesType + '\'' +
                '}';
    }
}
