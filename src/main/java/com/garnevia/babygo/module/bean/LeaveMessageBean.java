package com.garnevia.babygo.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the messages left on an activity: a Message and the messages in result.
 */
public class LeaveMessageBean implements Serializable {

    private Message message;
    private List<LeaveMessageItemBean> result;

    public Message getMessage() {
        return message;
    }

    public List<LeaveMessageItemBean> getResult() {
        return result;
    }
}
