/*
 * Holds one reply: its date, the replier's name, an image path and the reply text, all stored as
 * strings.
 */
package com.garnevia.babygo.module.bean;

import java.io.Serializable;

public class ReplyContent implements Serializable {
    private String recreateDate;
    private String name;
    private String imgPath;
    private String recontent;

    /**
     * A null date reads back as an empty string, as the reply text does below; name and imgPath
     * are returned as stored and may be null.
     */
    public String getRecreateDate() {
        return recreateDate == null ? "" : recreateDate;
    }

    public void setRecreateDate(String recreateDate) {
        this.recreateDate = recreateDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getRecontent() {
        return recontent == null ? "" : recontent;
    }

    public void setRecontent(String recontent) {
        this.recontent = recontent;
    }

    /**
     * Prints the raw fields, so a null date or text appears as null here.
     */
    @Override
    public String toString() {
        return "ReplyContent{" +
                "recreateDate='" + recreateDate + '\'' +
                ", name='" + name + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", recontent='" + recontent + '\'' +
                '}';
    }
}
