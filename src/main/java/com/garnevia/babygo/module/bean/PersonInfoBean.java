package com.garnevia.babygo.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the member's profile: a message and the member in result. Serializable because the
 * profile screen receives it as an Intent extra.
 */
public class PersonInfoBean implements Serializable {

    private MessageBean message;
    private ResultBean result;

    public MessageBean getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class MessageBean extends Message {
    }

    /**
     * The member. gender is "male" or "female"; birthday is epoch milliseconds written as a string.
     */
    public static class ResultBean implements Serializable {

        private String phone;
        private String nickname;
        private String gender;
        private String birthday;
        private String imgpath;
        private String school;
        private String enrollmentYear;
        private List<ChildrensBean> childrens;

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getSchool() {
            return school;
        }

        public String getEnrollmentYear() {
            return enrollmentYear;
        }

        public List<ChildrensBean> getChildrens() {
            return childrens;
        }

        /**
         * One child of the member; birthday is epoch milliseconds.
         */
        public static class ChildrensBean implements Serializable {

            private String name;
            private String gender;
            private long birthday;

            public String getName() {
                return name;
            }

            public String getGender() {
                return gender;
            }

            public long getBirthday() {
                return birthday;
            }
        }
    }
}
