package com.garnevia.babygo.module.bean;

import java.io.Serializable;

/**
 * One image of the home pager, given by its address in path.
 */
public class ImageItemBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }
}
