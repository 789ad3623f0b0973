// Part of the stand-in server (see StubServer): the catalogue it serves, as read from
// /stubs/catalogue.json. Counts that change while it runs (places booked, messages) are kept by Api.
package stubs;

import java.util.List;

class Catalogue {
    List<Category> categories;
    List<Shop> shops;
    List<Activity> activities;
    List<Banner> banners;
    List<Video> videos;
    List<Consultation> consultations;
    Version version;

    static class Category {
        int id;
        String name;
    }

    static class Shop {
        int id;
        String name;
        String image;
        String caption;
        int reviewScore;
    }

    static class Activity {
        int id;
        String name;
        String caption;
        int categoryId;
        int shopId;
        boolean recommend;
        String activitiesType;
        boolean isAnAudition;
        String ageType;
        String beginAge;
        String endAge;
        String status;
        String endDate;
        /** When set, the activity ends this many hours after the server starts (endDate is set so). */
        Integer endsInHours;
        String joinType;
        String cardType;
        String memo;
        String memoType;
        String recruitingCity;
        String serviceContact;
        String image;
        List<String> productImages;
        List<Address> address;
        String introduction;
        double longitude;
        double latitude;
        List<Product> products;
    }

    static class Address {
        String name;
        String address;
    }

    static class Product {
        int id;
        String name;
        String ageType;
        String sex;
        int beginAge;
        int endAge;
        String memo;
        int capacity;
        /** Places taken before the server started; orders made since are added by Api. */
        int booked;
        /** Spec item names ("儿童", "成人"); a spec's index is its position here. */
        List<String> specs;
    }

    static class Banner {
        String path;
    }

    static class Video {
        int id;
        String title;
        String image;
        String createDate;
    }

    static class Consultation {
        int goodsId;
        String membername;
        String gender;
        String memberImg;
        String createDate;
        String content;
        List<Reply> replies;
    }

    static class Reply {
        String recreateDate;
        String name;
        String imgPath;
        String recontent;
    }

    static class Version {
        int code;
        String name;
        String apk;
    }
}
