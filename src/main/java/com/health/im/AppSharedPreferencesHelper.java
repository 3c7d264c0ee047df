/*
 * Reads and writes string and boolean values in the preferences held by SharedPrefUtil: the login
 * session, the hospital texts and location, the notification options, red-point counts, and
 * per-account admission and serial numbers. Every string getter falls back to the empty string
 * when its key was never written, so callers tell an unset value from a stored one only by
 * emptiness. Keys that depend on an argument are built by appending it after a fixed prefix and a
 * colon.
 */
package com.health.im;

import android.content.Context;

import com.seldafen.util.SharedPrefUtil;

/**
 * 应用保存的会话、医院信息和用户选项，都在SharedPrefUtil的偏好里
 */
public final class AppSharedPreferencesHelper {
    /**
     * Only the three session keys are constants; every other key is written inline, so a getter
     * and its setter must spell the same literal.
     */
    private static final String KEY_CURRENT_UID = "current_uid";
    private static final String KEY_CURRENT_USER_TOKEN = "current_user_token";
    private static final String KEY_LAST_LOGIN_ACCOUNT = "last_login_account";

    private AppSharedPreferencesHelper() {
    }

    public static String getCurrentUid() {
        // IntentUtils.isLoginExpired reports an empty uid as expired, and an empty string is what
        // this returns before any uid is stored.
        return SharedPrefUtil.getString(KEY_CURRENT_UID, "");
    }

    public static void setCurrentUid(String uid) {
        SharedPrefUtil.putString(KEY_CURRENT_UID, uid);
    }

    public static String getCurrentUserToken() {
        return SharedPrefUtil.getString(KEY_CURRENT_USER_TOKEN, "");
    }

    public static void setCurrentUserToken(String token) {
        SharedPrefUtil.putString(KEY_CURRENT_USER_TOKEN, token);
    }

    public static String getLastLoginAccount() {
        return SharedPrefUtil.getString(KEY_LAST_LOGIN_ACCOUNT, "");
    }

    public static void setLastLoginAccount(String account) {
        SharedPrefUtil.putString(KEY_LAST_LOGIN_ACCOUNT, account);
    }

    // ---- 医院信息 ----

    public static String getCurrentHospitalTelephone() {
        return SharedPrefUtil.getString("hospital_telephone", "");
    }

    public static String getAboutQrCode() {
        return SharedPrefUtil.getString("about_qr_code", "");
    }

    public static String getAboutHospitalName() {
        return SharedPrefUtil.getString("about_hospital_name", "");
    }

    public static String getCopyRight() {
        return SharedPrefUtil.getString("copy_right", "");
    }

    public static String getFirstPageScanNote() {
        return SharedPrefUtil.getString("first_page_scan_note", "");
    }

    public static String getInvalidQrCode() {
        return SharedPrefUtil.getString("invalid_qr_code", "");
    }

    public static String getBraceletScanNote() {
        return SharedPrefUtil.getString("bracelet_scan_note", "");
    }

    public static String getInPatientBillReminder() {
        return SharedPrefUtil.getString("in_patient_bill_reminder", "");
    }

    public static String getOnLineCustomerServiceXbkpUser() {
        return SharedPrefUtil.getString("online_customer_service_xbkp_user", "");
    }

    /**
     * One key per user: user "u1" reads "known_nick_name:u1"; a null user gives
     * "known_nick_name:null" by string concatenation.
     */
    public static String getKnownNickName(String user) {
        return SharedPrefUtil.getString("known_nick_name:" + user, "");
    }

    // 以下由首页数据保存（SummaryPresenterImpl）

    public static void setCurrentHospitalTelephone(String telephone) {
        SharedPrefUtil.putString("hospital_telephone", telephone);
    }

    public static void setAboutQrCode(String qrCode) {
        SharedPrefUtil.putString("about_qr_code", qrCode);
    }

    public static void setAboutHospitalName(String name) {
        SharedPrefUtil.putString("about_hospital_name", name);
    }

    public static void setCopyRight(String copyRight) {
        SharedPrefUtil.putString("copy_right", copyRight);
    }

    public static void setFirstPageScanNote(String note) {
        SharedPrefUtil.putString("first_page_scan_note", note);
    }

    public static void setInvalidQrCode(String text) {
        SharedPrefUtil.putString("invalid_qr_code", text);
    }

    public static void setBraceletScanNote(String note) {
        SharedPrefUtil.putString("bracelet_scan_note", note);
    }

    public static void setInPatientBillReminder(String reminder) {
        SharedPrefUtil.putString("in_patient_bill_reminder", reminder);
    }

    public static void setOnLineCustomerServiceXbkpUser(String user) {
        SharedPrefUtil.putString("online_customer_service_xbkp_user", user);
    }

    public static void setKnownNickName(String user, String nickName) {
        SharedPrefUtil.putString("known_nick_name:" + user, nickName);
    }

    /**
     * 医院的纬度、经度，来院导航的终点
     */
    public static void setHospitalLocation(String latitude, String longitude) {
        // Latitude and longitude go into two separate keys; the getters below read each one on its
        // own.
        SharedPrefUtil.putString("hospital_latitude", latitude);
        SharedPrefUtil.putString("hospital_longitude", longitude);
    }

    public static String getHospitalLatitude() {
        return SharedPrefUtil.getString("hospital_latitude", "");
    }

    public static String getHospitalLongitude() {
        return SharedPrefUtil.getString("hospital_longitude", "");
    }

    // ---- 用户选项 ----

    public static boolean isNotificationSoundOpened() {
        // Sound defaults to on when never set, while notice_opened below defaults to off.
        return SharedPrefUtil.getBoolean("notification_sound", true);
    }

    public static void setNotificationSound(boolean opened) {
        SharedPrefUtil.putBoolean("notification_sound", opened);
    }

    public static boolean isNoticeOpened() {
        return SharedPrefUtil.getBoolean("notice_opened", false);
    }

    public static void setNoticeOpened(boolean opened) {
        SharedPrefUtil.putBoolean("notice_opened", opened);
    }

    public static void setCurrentNoticeOpened(boolean opened) {
        // Writes its own key, separate from the notice_opened key used by setNoticeOpened.
        SharedPrefUtil.putBoolean("current_notice_opened", opened);
    }

    // ---- 红点 ----

    public static int getRedPointCount(String key) {
        // Counts are stored as decimal strings, and a missing key yields "0" and so 0. For example
        // setRedPointCount("msg", 3) stores "3" under "red_point:msg", which reads back as 3. The
        // setter only writes String.valueOf of an int, so parseInt gets a number as long as
        // nothing else writes the same key.
        return Integer.parseInt(SharedPrefUtil.getString("red_point:" + key, "0"));
    }

    public static void setRedPointCount(String key, int count) {
        SharedPrefUtil.putString("red_point:" + key, String.valueOf(count));
    }

    // ---- 住院号、流水号（按账号保存） ----

    public static String getHospitalizationNumber(String account) {
        // Scoped by account: account "a1" reads "hospitalization_number:a1", so each account keeps
        // its own number.
        return SharedPrefUtil.getString("hospitalization_number:" + account, "");
    }

    public static void setHospitalizationNumber(Context context, String account, String number) {
        SharedPrefUtil.putString("hospitalization_number:" + account, number);
    }

    public static String getSerialNumbe(String account) {
        return SharedPrefUtil.getString("serial_number:" + account, "");
    }

    public static void setSerialNumber(Context context, String account, String number) {
        // Writes the key that getSerialNumbe reads, "serial_number:" followed by the account.
        SharedPrefUtil.putString("serial_number:" + account, number);
    }
}
