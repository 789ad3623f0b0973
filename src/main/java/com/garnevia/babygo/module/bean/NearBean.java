package com.garnevia.babygo.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a page of activities: a Message and the activities in result.
 */
public class NearBean implements Serializable {

    private Message message;
    private List<NearItemBean> result;

    public Message getMessage() {
        return message;
    }

    public List<NearItemBean> getResult() {
        return result;
    }
}
