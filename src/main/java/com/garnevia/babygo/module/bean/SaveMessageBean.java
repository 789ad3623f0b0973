package com.garnevia.babygo.module.bean;

import java.io.Serializable;

/**
 * Reply to posting a message: only its Message is read.
 */
public class SaveMessageBean implements Serializable {

    private Message message;

    public Message getMessage() {
        return message;
    }
}
