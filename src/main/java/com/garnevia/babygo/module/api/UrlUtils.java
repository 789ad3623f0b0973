/*
 * Holds the service addresses as static strings and builds activity-list, detail and consultation
 * paths from ids and page numbers. The URL_ fields are full addresses formed by joining BASE_URL
 * with an endpoint path. The later fields carry only a path and query with no host, and the helper
 * methods append numeric ids and page numbers to those relative paths. The class has no instance
 * state, and every field and method is static.
 */
package com.garnevia.babygo.module.api;

public class UrlUtils {

    /**
     * Every URL_ field below is built from this value once, when the class is initialized, so
     * assigning BASE_URL afterwards changes none of them.
     */
    public static String BASE_URL = "http://service.example/bbgo-service";

    public static String URL_GET_CAPTCHA = BASE_URL + "/app/memberApi/getCode.jhtml";   //发送验证码
    public static String URL_SUB_REGISTER = BASE_URL + "/app/memberApi/submit.jhtml";   //注册

    public static String URL_GET_CAPTCHA_OLD_PHONE = BASE_URL + "/app/memberApi/getOldPhoneCode.jhtml";   //发送验证码
    public static String URL_SUB_IS_OLD_PHONE = BASE_URL + "/app/memberApi/isOldPhone.jhtml";   //验证旧手机号码

    public static String URL_GET_CAPTCHA_New_PHONE = BASE_URL + "/app/memberApi/getNewPhoneCode.jhtml";   //发送验证码
    public static String URL_SUB_IS_New_PHONE = BASE_URL + "/app/memberApi/updatePhone.jhtml";   //更换新手机号码


    public static String URL_GET_PERSON_INFO = BASE_URL + "/app/memberApi/findInformation.jhtml";   //获取个人信息
    public static String URL_SUB_PERSON_INFO = BASE_URL + "/app/memberApi/update.jhtml";   //提交完善个人信息

    public static String URL_EXIT_LOGIN = BASE_URL + "/app/memberApi/logOff.jhtml";   //注销

    public static String URL_GET_PERSON_USU_INFO = BASE_URL + "/api/travelers/list.jhtml";   //获取常用人信息
    public static String URL_SUB_PERSON_USU_INFO = BASE_URL + "/api/travelers/save.jhtml";   //添加常用人信息
    public static String URL_UPDATE_PERSON_USU_INFO = BASE_URL + "/api/travelers/update.jhtml";   //修改常用人信息
    public static String URL_DEL_PERSON_USU_INFO = BASE_URL + "/api/travelers/delete.jhtml";   //删除常用人信息

    public static String URL_GET_SIGN_UP_INFO = BASE_URL + "/api/member/order/list.jhtml";   //获取报名历史信息
    public static String URL_GET_JIEMU_LIST = BASE_URL + "/api/video/list.jhtml";   //获取节目列表
    public static String URL_DEL_SIGN_UP_INFO = BASE_URL + "/api/member/order/cancel.jhtml";   //取消报名单
    public static String URL_UPDATE_PERSON_HEAD = BASE_URL + "/api/file/upload.jhtml";   //上传头像

    /**
     * The fields from here on hold only a path and query with no host. Several end in a bare
     * parameter name and an equals sign, so that a number can be appended directly.
     */
    public static String NearExercise = "/api/activities/list.jhtml?pageNumber=";
    public static String Recommend = "/api/activities/list.jhtml?pageSize=4&isRecommend=true&pageNumber=1";
    public static String NearRecommend = "/api/activities/list.jhtml?pageSize=4&isRecommend=true&pageNumber=1";
    public static String RecommendForYou = "/api/activities/list.jhtml?isRecommend=true&&pageNumber=";
    public static String CategoryList = "/api/productCategory/list.jhtml";
    public static String SelectCategoryList = "/api/activities/list.jhtml?productCategoryId=";
    public static String ActivityDetail = "/api/activities/content.jhtml?id=";
    public static String LeaveMessageList = "/api/consultation/list.jhtml?goodsId=";
    public static String SaveMessageUrl = "/api/consultation/save.jhtml";
    public static String MainPagerImageUrl = "/api/adPosition/list.jhtml";

    // An id of 0 means no category filter
    public static String getSelectCategoryListUrl(int categoryId, int pageNumber) {
        String requestUrl;

        // For example, categoryId 0 and page 2 give /api/activities/list.jhtml?pageNumber=2, while
        // categoryId 5 and page 2 give
        // /api/activities/list.jhtml?productCategoryId=5&pageNumber=2.
        if (categoryId == 0)
            requestUrl = NearExercise + pageNumber;
        else
            requestUrl = SelectCategoryList + categoryId + "&pageNumber=" + pageNumber;
        return requestUrl;
    }

    /**
     * Makes the same choice as the two-argument overload, then appends &ages= and AgeParams as
     * given, without encoding; a null AgeParams is appended as the text null.
     */
    public static String getSelectCategoryListUrl(int categoryId, int pageNumber, String AgeParams) {
        String requestUrl;
        if (categoryId == 0)
            requestUrl = NearExercise + pageNumber + "&ages=" + AgeParams;
        else
            requestUrl = SelectCategoryList + categoryId + "&pageNumber=" + pageNumber + "&ages=" + AgeParams;
        return requestUrl;
    }

    public static String getActivityDetail(int goodsId) {
        return ActivityDetail + goodsId;
    }

    /**
     * For example, goodsId 12 and page 3 give
     * /api/consultation/list.jhtml?goodsId=12&pageNumber=3.
     */
    public static String getMessageList(int goodsId, int pageNumber) {
        return LeaveMessageList + goodsId + "&pageNumber=" + pageNumber;
    }


}
