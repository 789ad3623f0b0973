package com.garnevia.babygo.module.bean;

/**
 * Reply of the member and order actions that only report an outcome: its message.
 */
public class RegisterBean {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean extends Message {
    }
}
