package com.garnevia.babygo.module.bean;

import java.io.Serializable;

/**
 * One slide image of an activity, given by its address.
 */
public class ProductImage implements Serializable {

    private String image;

    public String getImage() {
        return image;
    }
}
