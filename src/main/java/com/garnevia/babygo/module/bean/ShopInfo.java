/*
 * Serializable data holder for one shop: an id, sign-up and goods counts, name, image and caption
 * strings, and an integer review score. Each field is read and written through a plain getter and
 * setter with no checks, so negative counts or null strings are stored exactly as given.
 */
package com.garnevia.babygo.module.bean;

import java.io.Serializable;

public class ShopInfo implements Serializable{

    private int id;
    private int signUpCount;
    private int goodsCount;

    public int getSignUpCount() {
        return signUpCount;
    }

    public void setSignUpCount(int signUpCount) {
        this.signUpCount = signUpCount;
    }

    private String name;
    private String image;
    private String caption;
    private int reviewScore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(int reviewScore) {
        this.reviewScore = reviewScore;
    }

    @Override
    public String toString() {
        // Builds a debug string from every field, with the string fields quoted, so a null name
        // prints as name='null'.
        return "ShopInfo{" +
                "id=" + id +
                ", signUpCount=" + signUpCount +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", goodsCount=" + goodsCount +
                ", caption='" + caption + '\'' +
                ", reviewScore=" + reviewScore +
                '}';
    }
}
