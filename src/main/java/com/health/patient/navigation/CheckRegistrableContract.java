/*
 * View side of the same-day registration check: progress while the request runs, an error text on
 * failure, and one of two outcomes once the server answers.
 */
package com.health.patient.navigation;

/**
 * 当日挂号前问服务器现在能否挂号：能挂号时带提示打开挂号，否则建议预约其它日期
 */
public interface CheckRegistrableContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void navigateToCurrentAppointment(String tipMsg);

        void showOfflineAppointment();
    }
}
