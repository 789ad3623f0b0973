package com.garnevia.babygo.module.bean;

import java.io.Serializable;

/**
 * Result message of a response: type is "success", "error" or "warn", content the text shown to
 * the user.
 */
public class Message implements Serializable {

    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
