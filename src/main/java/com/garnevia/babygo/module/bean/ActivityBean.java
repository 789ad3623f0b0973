/*
 * Wraps one activity-detail response: a Message, the ActivityDetailItemBean result and a ShopInfo,
 * each exposed through a plain getter and setter pair.
 */
package com.garnevia.babygo.module.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {

    private Message message;
    private ActivityDetailItemBean result;
    private ShopInfo shopInfo;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public ActivityDetailItemBean getResult() {
        return result;
    }

    public void setResult(ActivityDetailItemBean result) {
        this.result = result;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Concatenates the three parts, so each is printed through its own toString and a null part
     * appears as null.
     */
    @Override
    public String toString() {
        return "ActivityBean{" +
                "message=" + message +
                ", result=" + result +
                ", shopInfo=" + shopInfo +
                '}';
    }

}
