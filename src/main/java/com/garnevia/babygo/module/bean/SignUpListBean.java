package com.garnevia.babygo.module.bean;

import java.util.List;

/**
 * Response of the member's sign-ups (orders): a message and the orders in result.
 */
public class SignUpListBean {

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
     * One order: its id, the activity's image and name, the activity's end in epoch milliseconds
     * and the booked items.
     */
    public static class ResultBean {

        private int id;
        private String image;
        private String name;
        private long endDate;
        private List<OrderItemsBean> orderItems;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public long getEndDate() {
            return endDate;
        }

        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        /**
         * One booked item: the product's name and how many places were taken.
         */
        public static class OrderItemsBean {

            private String name;
            private int quantity;

            public String getName() {
                return name;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
