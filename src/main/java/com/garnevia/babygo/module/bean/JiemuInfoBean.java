package com.garnevia.babygo.module.bean;

import java.util.List;

/**
 * Response of the programme (video) list: a message and the programmes in result.
 */
public class JiemuInfoBean {

    private MessageBean message;
    private List<ResultBean> result;

    public MessageBean getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class MessageBean extends Message {
    }

    /**
     * One programme: its picture, title, page address and creation time in epoch milliseconds.
     */
    public static class ResultBean {

        private String image;
        private String title;
        private String url;
        private long createDate;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
