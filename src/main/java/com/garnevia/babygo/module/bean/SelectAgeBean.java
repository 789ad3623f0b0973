package com.garnevia.babygo.module.bean;

/**
 * One age choice of the listing screen: its text and whether it is the chosen one.
 */
public class SelectAgeBean {

    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
