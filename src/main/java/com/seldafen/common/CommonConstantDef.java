/*
 * Non-instantiable holder of shared constants. It covers API request and response values, bundle
 * and intent keys, paging sizes, payment result codes, and download paths, plus one method that
 * converts the default corner radius to pixels. Most values are short strings or ints whose
 * meaning comes only from their group. The same literal, such as "1", recurs across many groups
 * and sometimes stands for opposite things, so a value is only meaningful next to the field or key
 * it belongs with.
 */
package com.seldafen.common;

import android.content.Context;
import android.os.Environment;

import com.seldafen.util.Utils;

/**
 * 通用的常量定义
 */
public final class CommonConstantDef {
    // Sdcard download path
    public static final String DOWNLOAD_IMAGE_FILE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/taogu/image/";
    /**
     * Both paths are built once, when the class is first loaded, from the external storage root at
     * that moment. They end in a slash, so a file name can be appended directly.
     */
    public static final String DOWNLOAD_APK_FILE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/taogu/apk/";
    /**
     * The value is just the key's own name, unlike the WEIXIN_SHARE_ID field in BuildConfig, which
     * holds a separate configured string.
     */
    public static final String WEIXIN_SHARE_ID = "WEIXIN_SHARE_ID";

    public static final String SUFFERERS_CIRCLE_ENABLE_GUIDE = "SUFFERERS_CIRCLE:ENABLE_GUIDE";

    /**
     * App values are strings, while BuildConfig.APP_ID is an int. APP_VALUE_TAOGU_DOCTOR and
     * APP_ID_TAOGU_DOCTOR hold the same "2".
     */
    public static final String APP_VALUE_TAOGU_DOCTOR = "2";
    public static final String APP_VALUE_TAOGU_PATIENT = "3";
    public static final String APP_VALUE_GALBEREX_CENTER = "4";
    public static final String APP_ID_TAOGU_DOCTOR = "2";

    /**
     * Dev is "0" and release is "1".
     */
    public static final String MODE_VALUE_DEV = "0";
    public static final String MODE_VALUE_RELEASE = "1";

    /**
     * Int codes, unlike most of the string values in this class.
     */
    public static final int API_VALUE_CHECK_REGISTRABLE_AVAILABLE = 1;
    public static final int API_VALUE_CHECK_REGISTRABLE_UNAVAILABLE = 2;

    public static final int API_VALUE_IS_DEFAULT = 1;
    public static final int API_VALUE_IS_NOT_DEFAULT = 0;

    /**
     * Each "FROM" pair marks which screen a request came from, and the mapping differs by group.
     * The doctor array uses "0" for appointment, but my-registration uses "1" for appointment.
     */
    public static final String API_VALUE_DOCTOR_ARRAY_FROM_APPOINTMENT = "0";
    public static final String API_VALUE_DOCTOR_ARRAY_FROM_CURRENT_APPOINTMENT = "1";

    public static final String API_VALUE_MY_REGISTRATION_FROM_CURRENT_APPOINTMENT = "0";
    public static final String API_VALUE_MY_REGISTRATION_FROM_APPOINTMENT = "1";

    public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_APPOINTMENT = "0";
    public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_ALL = "1";

    /**
     * This group starts at "1", not "0", with three origins.
     */
    public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_ALL = "1";
    public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_APPOINTMENT = "2";
    public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_CURRENT_APPOINTMENT = "3";


    /**
     * These payment results share "0" to "2" with other groups below. API_VALUE_PAY_INVALID_CODE
     * reuses "2".
     */
    public static final String API_VALUE_PAY_SUCCESS = "0";
    public static final String API_VALUE_PAY_FAIL = "1";
    public static final String API_VALUE_PAY_PADDING_FEE = "2";

    public static final String API_VALUE_THIRD_PARTY_PAY_SUCCESS = "0";
    public static final String API_VALUE_THIRD_PARTY_PAY_FAIL = "1";
    public static final String API_VALUE_THIRD_PARTY_PAY_INVALID_ID = "2";
    public static final String API_VALUE_THIRD_PARTY_PAY_NO_RESULT = "3";

    /**
     * API_VALUE_PAY_EXPIRED_CODE and API_VALUE_PAY_REGISTER hold the same "3", so one string
     * comparison matches both.
     */
    public static final String API_VALUE_PAY_INVALID_CODE = "2";
    public static final String API_VALUE_PAY_EXPIRED_CODE = "3";
    public static final String API_VALUE_PAY_REGISTER = "3";

    public static final String API_VALUE_PAY_CURRENT_REGISTER = "1";

    /**
     * A display text rather than a code.
     */
    public static final String API_VALUE_UNKNOW_CARD_VALUE = "查询失败";

    /**
     * Five display types numbered "1" to "5".
     */
    public static final String API_VALUE_DISPLAY_TYPE_ID = "1";
    public static final String API_VALUE_DISPLAY_TYPE_MOBILE = "2";
    public static final String API_VALUE_DISPLAY_TYPE_PIN = "3";
    public static final String API_VALUE_DISPLAY_TYPE_CARD = "4";
    public static final String API_VALUE_DISPLAY_TYPE_RELATION = "5";

    /**
     * Lowercase verbs "put" and "get" choose whether delivery info is written or read.
     */
    public static final String API_VALUE_PUT_DELIVERY_INFO = "put";
    public static final String API_VALUE_GET_DELIVERY_INFO = "get";

    //H5方法
    public static final String API_VALUE_PATIENT_GET_PRESCRIPTION = "patient_get_prescription";
    /**
     * H5 method names are lowercase snake_case strings.
     */
    public static final String API_VALUE_PATIENT_ALL_PRESCRIPTIONS = "patient_all_prescriptions";
    public static final String API_VALUE_DOCTOR_GET_PRESCRIPTION =  "doctor_get_prescription";
    public static final String API_VALUE_DOCTOR_ALL_PRESCRIPTIONS = "doctor_all_prescriptions";
    public static final String API_VALUE_PRESCRIPTION_LIST = "prescription_list";
    public static final String API_VALUE_PRESCRIPTION_PAY = "prescription_pay";
    public static final String API_VALUE_DOCTOR_PRESCRIBE = "doctor_prescribe";

    //入院预约 预约类型
    public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_BED = "2";
    /**
     * Exam is "1", bed is "2" and ambulance is "3", not in the order they are declared.
     */
    public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM = "1";
    public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_AMBULANCE = "3";
    //住院病人查询参数类型
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_CARD = "1";
    /**
     * Five lookup keys numbered "1" to "5", starting with card.
     */
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_SERIAL_NUM = "2";
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_NUM = "3";
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_MOBILE = "4";
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_IDENTIFICATION = "5";

    // 获取剩余次数
    public static final String API_VALUE_NOT_RETURN_RED_POINT = "-1";
    /**
     * "0" means show and "1" means do not show, so the value is a flag rather than a count. "-1"
     * marks that none was returned.
     */
    public static final String API_VALUE_NOT_SHOW_RED_POINT = "1";

    public static final String API_VALUE_SHOW_RED_POINT = "0";

    //给孕妇组建的im时传过去的参数
    public static final String API_VALUE_PREGNANT_TO_IM_SRC_FIRST = "1";
    public static final String API_VALUE_PREGNANT_TO_IM_SRC_NOT_FIRST = "2";
    //群二维码扫描类型中的加入group群使用的标识
    public static final String API_VALUE_SCAN_TYPE_JOIN_DISCUSSION_GROUP = "3";
    /**
     * Upper limits on how many items may be selected or held, per the names.
     */
    public static final int MAX_SELECT_SIZE = 200;
    public static final int PATIENT_GROUP_CUSTOM_GROUP_MAX_SIZE = 49;
    public static final int PATIENT_GROUP_MAX_SELECT_SIZE = 100;

    // 群二维码扫描类型
    public static final String API_VALUE_SCAN_TYPE_BRACELET = "2";
    public static final String API_VALUE_SCAN_TYPE_DOCTOR = "1";

    /**
     * Paging starts at 1; page number and page index share that start.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_PAGE_NO = 1;
    public static final int DEFAULT_PAGE_INDEX = 1;

    public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_APPOINTMENT = "0";
    public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_CURRENT = "1";

    /**
     * 签发卡片类型
     */
    public static final int ISSUED_CARD_EXPERT = 1;
    /**
     * Issued card types 1 to 4 share values with the card styles and COMMONLIST_ISSUED_TYPE groups
     * below, but each group is read on its own.
     */
    public static final int ISSUED_CARD_SUFFERERS_CIRCLE = 2;
    public static final int ISSUED_CARD_PURCHASE = 3;
    public static final int ISSUED_DRUG_PURCHASE = 4;

    /**
     * 卡片类型
     */
    public static final int ISSUED_CARD_STYLE_1 = 1;
    /**
     * Only two styles, 1 and 2.
     */
    public static final int ISSUED_CARD_STYLE_2 = 2;

    /**
     * 默认圆角大小（dp）
     */
    private static final int DEFAULT_ROUND_PIX = 10;

    /**
     * 默认圆角
     *
     * @param context
     * @return
     */
    public static int getDefaultRoundPix(final Context context) {
        // Computed on every call from the given context, because the pixel size depends on the
        // device display and cannot be a fixed constant.
        return Utils.dp2px(context, DEFAULT_ROUND_PIX);
    }

    /**
     * 1 代表介绍信 2 代表 专家宣传卡 3 代表 抢购宣传卡 4，临床推荐筛查卡
     */
    public static final int COMMONLIST_ISSUED_TYPE_1 = 1; //介绍信
    public static final int COMMONLIST_ISSUED_TYPE_2 = 2; //宣传卡患者圈
    public static final int COMMONLIST_ISSUED_TYPE_3 = 3; //宣传卡问诊处方
    public static final int COMMONLIST_ISSUED_TYPE_4 = 4; //临床推荐筛查卡

    /**
     * Bundle keys share the "commonlistissued:" prefix so they stay apart from other extras in one
     * bundle.
     */
    public static final String BUNDLE_COMMONLIST_ISSUED_TITLE = "commonlistissued:title";
    public static final String BUNDLE_COMMONLIST_ISSUED_IDPATH = "commonlistissued:idpath";
    public static final String BUNDLE_COMMONLIST_ISSUED_TYPE = "commonlistissued:type";

    public static final String BUNDLE_EXTRA_CENTER_MESSAGE_PUSH_MESSAGE = "push_message";

    public static final String BUNDLE_HANDLE_ACTION_LOGIN = "notification_relogin";
    public static final String BUNDLE_HANDLE_ACTION_GOTO = "notification_goto";

    //当前支付状态
    public static final int PAY_STATUS_0 = 0;      //没有现金池（或者额度),不需要支付错失费用
    public static final int PAY_STATUS_1 = 1;      //折扣卡没有现金池
    public static final int PAY_STATUS_2 = 2;      //没有折扣卡
    public static final int PAY_STATUS_3 = 3;      //有折扣卡+现金池，已经完成支付
    public static final int PAY_STATUS_4 = 4;      //有折扣卡+现金池，未完成支付，需要弹窗
    public static final int PAY_STATUS_5 = 5;      //后台报错，不需要支付错失费用

    /**
     * 性别
     */
    public static final int SEX_UNKNOW = 0;
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;

    /**
     * H5:拉起支付的参数
     */
    public static final String PING_BUNDLE_KEY_ERROR_MSG = "error_msg";
    /**
     * Bundle keys for passing payment data to and from the payment screen.
     */
    public static final String PING_BUNDLE_KEY_EXTRA_MSG = "extra_msg";
    public static final String PING_BUNDLE_KEY_CHARGE = "charge";
    public static final String PING_BUNDLE_KEY_PAY_RESULT = "pay_result";

    public static final String PING_RESULT_BUNDLE_VALUE_SUCCESS = "success";
    public static final String PING_RESULT_BUNDLE_VALUE_FAIL = "fail";
    public static final String PING_RESULT_BUNDLE_VALUE_CANCEL = "cancel";
    public static final String PING_RESULT_BUNDLE_VALUE_INVALID = "invalid";

    /**
     * Two distinct request codes, so a result callback can tell a charge launch from a payment
     * launch.
     */
    public static final int PING_REQUEST_CODE_CHARGE = 1;
    public static final int PING_REQUEST_CODE_PAYMENT = 2;

    /**
     * 处方单参数
     */
    public static final String INTENT_PARAM_KEY_DELIVERY_INFO = "intent_param_key_delivery_info";
    public static final String INTENT_PARAM_KEY_PRESCRIPTION_INFO = "intent_param_key_prescription_info";

    /**
     * 疾病内容类型
     */
    public final static String DETAIL_URL = "detail_url";
    /**
     * Plain snake_case keys for passing disease content details.
     */
    public final static String TARGET_NAME = "target_name";
    public final static String TARGET_TYPE_DESC = "target_type_desc";
    public final static String TARGET_CREATE_TIME = "target_create_time";

    /**
     * 推荐的方式相关
     */
    /**
     * 0代表默认推荐，1代表按钮推荐
     */
    public static final int DOCTOR_RECOMMENDED_LEVEL_0 = 0;
    /**
     * Per the comment above, 0 is the default recommendation and 1 is a button recommendation.
     */
    public static final int DOCTOR_RECOMMENDED_LEVEL_1 = 1;

    /**
     * 收款返回的状态码
     */
    public static final String PAY_RESULT_CODE_ALI_SUCCESS = "9000";
    /**
     * Result codes are compared as strings. Two separate codes, "6001" and "6004", are both named
     * as cancel.
     */
    public static final String PAY_RESULT_CODE_ALI_WAITING = "8000";
    public static final String PAY_RESULT_CODE_ALI_NETWORK_ERROR = "6002";
    public static final String PAY_RESULT_CODE_ALI_CANCLE = "6001";
    public static final String PAY_RESULT_CODE_ALI_CANCLE_2 = "6004";

    /**
     * 获取渠道号
     */
    public static final String API_VALUE_GET_OUT_TRADE_NO_CHANNEL = "alipay";

    /**
     * 左上角的按钮的状态值
     */
    public static final String H5_STATUS_NONE = "&btn=00";
    /**
     * Each value starts with "&", so it is appended to a URL that already has a query string. By
     * the names, the first digit is favorite and the second is send: "10" is favorite only and
     * "11" is both.
     */
    public static final String H5_STATUS_SEND = "&btn=01";
    public static final String H5_STATUS_FAVORITE = "&btn=10";
    public static final String H5_STATUS_BOTH_SEND_FAVORITE = "&btn=11";

    /**
     * 收藏页面的状态
     */
    public static final String FAVORITE_BUNDLE_LIST = "favorite_list";
    /**
     * Keys for the favorites screen; page mode is 0 for normal and 1 for select.
     */
    public static final String FAVORITE_BUNDLE_PAGE_MODE = "page_mode";

    public static final int FAVORITE_PAGE_MODE_TYPE_NORMAL = 0;
    public static final int FAVORITE_PAGE_MODE_TYPE_SELECT = 1;

    public static final String INTENT_KEY_PARAM_SRC = "src";
    /**
     * Intent extra keys; "src" is the shortest and most generic of them.
     */
    public static final String INTENT_KEY_PARAM_DOCTOR_INFO = "doctor_info";
    public static final String INTENT_KEY_FROM_DOCTOR = "intent_key_from_doctor";

    /**
     * The action string equals its own name.
     */
    public static final String ACTION_PUSH_MSG = "ACTION_PUSH_MSG";

    public static final int SUFFERERS_CIRCLE_REQUEST_CODE_COMMIT_COMMENT = 1;


    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private CommonConstantDef() {
    }
}
