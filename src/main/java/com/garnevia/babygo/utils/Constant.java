/*
 * Holds app-wide keys, request and result codes, and mutable static fields that other code reads
 * and writes as shared state, such as the login flag, user name, phone number and the chosen age
 * filter. Fields not marked final can be reassigned from anywhere, and fields such as USER_NAME
 * and KEY_PHONE stay null until something sets them.
 */
package com.garnevia.babygo.utils;

public class Constant {
    public static final String LOGIN_NAME = "login_name";
    public static String USER_NAME;
    public static String SP_USER_NAME = "sp_user_name";
    public static final String USER_ID = "user_id";
    public static final String SP_IS_LOGIN = "sp_is_login";
    public static boolean IS_LOGIN = false;

    public static String KEY_PHONE;
    public static String VALUE_PHONE;
    public static String SP_KEY_PHONE = "sp_key_phone";
    public static String SP_VALUE_PHONE = "sp_value_phone";
    public static String SP_PHONE_NUMBER = "sp_phone_number";
    public static String PHONE_NUMBER = "";

    /**
     * LogTool and LogUtil copy this into their tags when each class initializes, so changing it
     * afterwards changes neither tag.
     */
    public static String TestName = "宝贝出发吧_测试";

    public static String CHANNEL_ID = "渠道号";

    public static final String URL_PAGE2 = "http://app.example/sytlapp/treninoVerde/list.jhtml";


    public static int RequestCode_Regist = 1001;
    public static int ResultCode_RegistSuccess = 2001;
    public static int ResultCode_Players = 1002;

    public static  String INTENT_USER_NAME = "user_name";

    public static String INTENT_PERSON_INFO  = "intent_person_info";
    public static String INTENT_PERSON_USU_EDIT  = "intent_person_usu_edit";
    public static String INTENT_PERSON_USU_INFO = "intent_person_usu_info";

    public static String INTENT_PLAYER_INFO = "INTENT_PLAYER_INFO";

    public static String AGE_TYPE_ALL = "all";
    public static String AGE_TYPE_CUSTOM = "custom";

    public static String ActivitysAgeParams = "";
    public static int ActivitysAgeIndex = 0;

    public static String UpdateDataForAgeAction = "www.woca.com";
}
