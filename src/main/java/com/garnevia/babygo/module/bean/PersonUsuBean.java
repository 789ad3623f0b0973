package com.garnevia.babygo.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the member's usual travellers: a message, the page read and the page count, and the
 * travellers in result.
 */
public class PersonUsuBean {

    private MessageBean message;
    private int pageNumber;
    private int totalPages;
    private List<ResultBean> result;

    public MessageBean getMessage() {
        return message;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class MessageBean extends Message {
    }

    /**
     * One traveller. sex is "男" or "女", ageType "成人" or "儿童", type the kind of card ("身份证")
     * and birthday "yyyy-MM-dd". select and delete are kept on the client only: they mark the
     * traveller as picked for an order or for deletion. Serializable because the edit screen
     * receives it as an Intent extra.
     */
    public static class ResultBean implements Serializable {

        private String id;
        private String name;
        private String sex;
        private String birthday;
        private String ageType;
        private String type;
        private String identityCard;
        private boolean select;
        private boolean delete;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAgeType() {
            return ageType;
        }

        public String getType() {
            return type;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }
    }
}
