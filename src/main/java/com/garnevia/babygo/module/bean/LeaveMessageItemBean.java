package com.garnevia.babygo.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One message left on an activity, with its writer and the replies to it. Serializable because it
 * travels to the detail screen as an Intent extra. A null head image reads as an empty string.
 */
public class LeaveMessageItemBean implements Serializable {

    private String membername;
    private String gender;
    private String memberImg;
    private String createDate;
    private String content;
    private List<ReplyContent> replyContent;

    public String getMembername() {
        return membername;
    }

    /**
     * "male" or "female".
     */
    public String getGender() {
        return gender;
    }

    public String getMemberImg() {
        return memberImg == null ? "" : memberImg;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public List<ReplyContent> getReplyContent() {
        return replyContent;
    }

    @Override
    public String toString() {
        return "LeaveMessageItemBean{" +
                "membername='" + membername + '\'' +
                ", gender='" + gender + '\'' +
                ", memberImg='" + memberImg + '\'' +
                ", createDate='" + createDate + '\'' +
                ", content='" + content + '\'' +
                ", replyContent=" + replyContent +
                '}';
    }
}
