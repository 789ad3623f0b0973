/*
 * Wraps an image list response: a Message and the ImageItemBean entries as result.
 */
package com.garnevia.babygo.module.bean;

import java.io.Serializable;
import java.util.List;

public class MainPagerImageBean implements Serializable {

    private Message message;
    private List<ImageItemBean> result;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public List<ImageItemBean> getResult() {
        return result;
    }

    public void setResult(List<ImageItemBean> result) {
        this.result = result;
    }

    /**
     * Prints the message and the whole list, each through its own toString.
     */
    @Override
    public String toString() {
        return "MainPagerImageBean{" +
                "message=" + message +
                ", result=" + result +
                '}';
    }
}
