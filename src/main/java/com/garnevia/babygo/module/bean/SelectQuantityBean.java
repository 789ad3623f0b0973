package com.garnevia.babygo.module.bean;

import java.util.List;

/**
 * Response of one product: whether it was found, and in result its specification items.
 */
public class SelectQuantityBean {

    private boolean successful;
    private Result result;

    public boolean isSuccessful() {
        return successful;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        private List<Item> specificationItems;

        public List<Item> getSpecificationItems() {
            return specificationItems;
        }
    }

    /**
     * One specification item: name "成人" or "儿童", its index, which the order is placed with, and
     * the number of places as a decimal string.
     */
    public static class Item {

        private String name;
        private String index;
        private String numberCount;

        public String getName() {
            return name;
        }

        public String getIndex() {
            return index;
        }

        public String getNumberCount() {
            return numberCount;
        }
    }
}
