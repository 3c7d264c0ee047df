/*
 * Turns each user action into a log line. Every public method fixes an event name and passes it to
 * report, along with an optional parameter and the previous action's timestamp; report writes the
 * line through Logger.
 */
package com.evtario.statistics;

import android.content.Context;

import com.seldafen.util.Logger;

/**
 * 统计上报。统计服务不在本工程内，每条上报写入日志：事件名、参数和距上次操作的毫秒数
 */
public final class StatisticsUtils {
    private static final String TAG = "Statistics";

    private StatisticsUtils() {
    }

    /**
     * lastTime is a System.currentTimeMillis value, or 0 when there was no earlier action. context
     * must be non-null because its class name ends the line.
     */
    private static void report(Context context, String event, String param, long lastTime) {
        // Example: a lastTime of 0 gives an interval of 0; a lastTime taken 1500 ms ago gives
        // 1500.
        long interval = lastTime == 0 ? 0 : System.currentTimeMillis() - lastTime;
        // With param "home" the line reads "summary_click:home, interval = 1500, from
        // ChatActivity"; a null param drops the colon part.
        Logger.i(TAG, event + (param == null ? "" : ":" + param) + ", interval = " + interval + ", from "
                + context.getClass().getSimpleName());
    }

    /**
     * funcionId becomes the parameter after the colon.
     */
    public static void reportSummaryClickEvent(Context context, String funcionId, long lastTime) {
        report(context, "summary_click", funcionId, lastTime);
    }

    public static void reportCategoryNavigationClickEvent(Context context, String funcionId, long lastTime) {
        report(context, "category_navigation_click", funcionId, lastTime);
    }

    /**
     * The methods from here on report a fixed event with no parameter.
     */
    public static void reportMedicalBillQuery(Context context, long lastTime) {
        report(context, "medical_bill_query", null, lastTime);
    }

    public static void reportViewMedicalBillQRCodeQuery(Context context, long lastTime) {
        report(context, "view_medical_bill_qr_code_query", null, lastTime);
    }

    public static void reportViewMedicalReportQuery(Context context, long lastTime) {
        report(context, "view_medical_report_query", null, lastTime);
    }

    public static void reportViewMedicalReportQRCodeQuery(Context context, long lastTime) {
        report(context, "view_medical_report_qr_code_query", null, lastTime);
    }

    public static void reportViewDepartmentEvent(Context context, long lastTime) {
        report(context, "view_department", null, lastTime);
    }

    public static void reportViewRegisterDepartmentEvent(Context context, long lastTime) {
        report(context, "view_register_department", null, lastTime);
    }

    public static void reportViewClinicDepartmentEvent(Context context, long lastTime) {
        report(context, "view_clinic_department", null, lastTime);
    }

    public static void reportSearchDoctorEvent(Context context, long lastTime) {
        report(context, "search_doctor", null, lastTime);
    }

    public static void reportViewRegisterSuccessBackHome(Context context, long lastTime) {
        report(context, "view_register_success_back_home", null, lastTime);
    }

    public static void reportEnterSatisfactionEvent(Context context, long lastTime) {
        report(context, "enter_satisfaction", null, lastTime);
    }

    public static void reportEnterFeedbackEvent(Context context, long lastTime) {
        report(context, "enter_feedback", null, lastTime);
    }
}
