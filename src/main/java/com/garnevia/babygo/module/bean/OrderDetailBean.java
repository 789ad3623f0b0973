package com.garnevia.babygo.module.bean;

import java.util.List;

/**
 * Response of one order: whether it was found, the order in result and its travellers.
 */
public class OrderDetailBean {

    private boolean successful;
    private Result result;
    private List<Traveller> travlers;

    public boolean isSuccessful() {
        return successful;
    }

    public Result getResult() {
        return result;
    }

    public List<Traveller> getTravlers() {
        return travlers;
    }

    /**
     * The order. endDate and createDate are epoch milliseconds written as a string; goodsId is the
     * activity the order belongs to.
     */
    public static class Result {

        private String image;
        private String name;
        private String endDate;
        private String productName;
        private String consignee;
        private String phone;
        private String memo;
        private String sn;
        private String createDate;
        private int goodsId;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getProductName() {
            return productName;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getMemo() {
            return memo;
        }

        public String getSn() {
            return sn;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getGoodsId() {
            return goodsId;
        }
    }

    /**
     * One traveller of the order. ageType is "成人" or "儿童".
     */
    public static class Traveller {

        private String name;
        private String ageType;
        private String sex;
        private String identityCard;

        public String getName() {
            return name;
        }

        public String getAgeType() {
            return ageType;
        }

        public String getSex() {
            return sex;
        }

        public String getIdentityCard() {
            return identityCard;
        }
    }
}
