/*
 * Wraps a list response: a Message plus the ListingItemBean entries as result, both held as set
 * with no copying or null handling.
 */
package com.garnevia.babygo.module.bean;

import java.io.Serializable;
import java.util.List;

public class ListingBean implements Serializable {

    private Message message;
    private List<ListingItemBean> result;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public List<ListingItemBean> getResult() {
        return result;
    }

    public void setResult(List<ListingItemBean> result) {
        this.result = result;
    }
}
