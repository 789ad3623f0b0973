package com.garnevia.babygo.module.bean;

import java.io.Serializable;

/**
 * One activity category. select is kept on the client only: it marks the tab chosen in the
 * listing screen.
 */
public class ListingItemBean implements Serializable {

    private int id;
    private String name;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
