/*
 * Carries the full description of one activity, with its images, addresses, products, age range
 * and status. Most getters return the stored value unchanged, but a few convert on read. Status
 * codes become display text and the audition flag becomes text, while a null age type, recruiting
 * city or service contact is replaced by a default. What a getter returns can therefore differ
 * from what its setter stored.
 */
package com.garnevia.babygo.module.bean;

import com.garnevia.babygo.utils.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityDetailItemBean implements Serializable {

    private String ageType;

    /**
     * Java serialization of this object also writes the image, address and product lists, so their
     * element types must be serializable when it is written.
     */
    private ArrayList<ProductImage> productImages;
    private String endAge;
    private String status;
    private String recruitingCity;
    private boolean isAnAudition;
    private String caption;
    /**
     * Held as text, unlike orderCount, which is an int.
     */
    private String consultationCount;
    private int orderCount;
    private int id;
    private ArrayList<Address> address;
    private String name;
    private String serviceContact;
    private String productCategoryName;
    private String beginAge;
    private List<Products> products;
    private String introduction;
    private String memo;
    private String cardType;
    private String memoType;
    private String endDate;

    /**
     * Declared without an access modifier, so any class in this package can read or write it
     * directly without going through the accessors.
     */
    String joinType;

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public String getAgeType() {
        // A null age type is reported as Constant.AGE_TYPE_ALL, so callers get that constant
        // instead of null.
        return ageType == null ? Constant.AGE_TYPE_ALL : ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public ArrayList<ProductImage> getProductImages() {
        return productImages;
    }

    public void setProductImages(ArrayList<ProductImage> productImages) {
        this.productImages = productImages;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    // Maps the server status code to its display text
    public String getStatus() {
        // Codes are compared with the literal first, so a null status matches nothing and, like
        // any unrecognised code, yields an empty string rather than an exception. This returns
        // text while setStatus stores a code, so passing the result back into setStatus would make
        // the next call return an empty string.
        String resultStatus = "";

        if ("unreleased".equals(status))
            resultStatus = "活动未发布";
        else if ("enrollment".equals(status))
            resultStatus = "活动报名中";
        else if ("isOver".equals(status))
            resultStatus = "活动已结束";
        else if ("isOffline".equals(status))
            resultStatus = "活动已下线";
        return resultStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRecruitingCity() {
        // A null city is returned as an empty string, so it can be shown or concatenated without a
        // null check.
        return recruitingCity == null ? "" : recruitingCity;
    }

    public void setRecruitingCity(String recruitingCity) {
        this.recruitingCity = recruitingCity;
    }

    /**
     * Returns display text rather than the boolean: 需要面试 when the flag is set and 不用面试 otherwise;
     * setAnAudition is its matching setter.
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

    public ArrayList<Address> getAddress() {
        return address;
    }

    public void setAddress(ArrayList<Address> address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceContact() {
        // As with the recruiting city, a null contact comes back as an empty string.
        return serviceContact == null ? "" : serviceContact;
    }

    public void setServiceContact(String serviceContact) {
        this.serviceContact = serviceContact;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getBeginAge() {
        return beginAge;
    }

    public void setBeginAge(String beginAge) {
        this.beginAge = beginAge;
    }

    public List<Products> getProducts() {
        return products;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getMemoType() {
        return memoType;
    }

    public void setMemoType(String memoType) {
        this.memoType = memoType;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getConsultationCount() {
        return consultationCount;
    }

    public void setConsultationCount(String consultationCount) {
        this.consultationCount = consultationCount;
    }

    /**
     * Prints the raw stored fields rather than the getter results, so it shows the status code and
     * a null age type as they were set; joinType is not part of the output.
     */
    @Override
    public String toString() {
        return "ActivityDetailItemBean{" +
                "ageType='" + ageType + '\'' +
                ", productImages=" + productImages +
                ", endAge='" + endAge + '\'' +
                ", consultationCount='" + consultationCount + '\'' +
                ", memo='" + memo + '\'' +
                ", status='" + status + '\'' +
                ", recruitingCity='" + recruitingCity + '\'' +
                ", isAnAudition=" + isAnAudition +
                ", caption='" + caption + '\'' +
                ", cardType='" + cardType + '\'' +
                ", orderCount=" + orderCount +
                ", id=" + id +
                ", address=" + address +
                ", name='" + name + '\'' +
                ", serviceContact='" + serviceContact + '\'' +
                ", productCategoryName='" + productCategoryName + '\'' +
                ", beginAge='" + beginAge + '\'' +
                ", products=" + products +
                ", introduction='" + introduction + '\'' +
                ", memoType='" + memoType + '\'' +
                ", endDate='" + endDate + '\'' +
                '}';
    }
}
