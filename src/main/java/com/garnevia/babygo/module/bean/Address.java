package com.garnevia.babygo.module.bean;

import java.io.Serializable;

/**
 * One venue of an activity: the place name and its street address.
 */
public class Address implements Serializable {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
