package com.garnevia.babygo.module.bean;

/**
 * Reply to an image upload: a message and the address of the stored image.
 */
public class UpDateImgBean {

    private MessageBean message;
    private String url;

    public MessageBean getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public static class MessageBean extends Message {
    }
}
