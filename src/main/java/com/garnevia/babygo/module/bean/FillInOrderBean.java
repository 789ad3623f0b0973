package com.garnevia.babygo.module.bean;

import java.io.Serializable;

/**
 * Reply to an order submission: successful tells whether the order was made, sn is its serial
 * number, and message explains a refusal ("warn" is shown in a dialog).
 */
public class FillInOrderBean implements Serializable {

    private boolean successful;
    private String sn;
    private Message message;

    public boolean isSuccessful() {
        return successful;
    }

    public String getSn() {
        return sn;
    }

    public Message getMessage() {
        return message;
    }

    public static class Message extends com.garnevia.babygo.module.bean.Message {
    }
}
