/*
 * Process-wide settings held in static fields: startup code calls the setters, and the getters and
 * URL builders read them later. Every H5 URL is built by getRuntimeNavigationUrl from the server
 * url, the channel and a page path. Both the server url and the channel must therefore be set
 * before any URL is requested, or the text "null" ends up in the URL.
 */
package com.seldafen.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用级的运行参数：应用id、分享id、H5渠道、环境，以及服务器地址（一项设置，启动时取自配置）
 */
public final class SystemFunction {
    private static int sAppId;
    private static String sWeixinShareId;
    private static String sH5PatientChannel;
    private static boolean sDevelopingEnv;
    private static String sServerUrl;

    private SystemFunction() {
    }

    public static void setAppId(int appId) {
        sAppId = appId;
    }

    public static void setWeixinShareId(String weixinShareId) {
        sWeixinShareId = weixinShareId;
    }

    public static String getWeixinShareId() {
        return sWeixinShareId;
    }

    public static void setH5PatientChannel(String channel) {
        sH5PatientChannel = channel;
    }

    public static void setDevelopingEnv(boolean developingEnv) {
        sDevelopingEnv = developingEnv;
    }

    /**
     * 只有开发环境打开调试工具
     */
    public static boolean checkHackFlag() {
        // Returns the developing-environment flag set at startup, which is false until
        // setDevelopingEnv(true) is called.
        return sDevelopingEnv;
    }

    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }

    public static String getServerUrl() {
        return sServerUrl;
    }

    public static String getVersionName(Context context) {
        try {
            // Falls back to "" when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. A resource id of 0 means it
        // is missing, and the height is then 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 运行时配置的H5页面，item为配置里的页面路径；地址不带参数，调用方自己拼参数
     */
    public static String getRuntimeNavigationUrl(String item) {
        // No separator is added before "h5/", so the server url must end with '/'. For example,
        // server "S/", channel "C" and item "search" give "S/h5/C/search".
        return sServerUrl + "h5/" + sH5PatientChannel + "/" + item;
    }

    public static String getSearchUrl() {
        return getRuntimeNavigationUrl("search");
    }

    public static String getSatisfactionUrl() {
        return getRuntimeNavigationUrl("satisfaction");
    }

    public static String getInpatientDetailUrl(boolean onlyShowCards) {
        // The flag chooses between two page paths; true gives a URL ending in
        // "inpatient_detail_cards".
        return getRuntimeNavigationUrl(onlyShowCards ? "inpatient_detail_cards" : "inpatient_detail");
    }

    public static String getInpatientQuestionnaireUrl() {
        return getRuntimeNavigationUrl("inpatient_questionnaire");
    }

    public static String getAppointNoticeUrl() {
        return getRuntimeNavigationUrl("appointment_notice");
    }

    public static String getCurrentAppointNoticeUrl() {
        return getRuntimeNavigationUrl("current_appointment_notice");
    }
}
