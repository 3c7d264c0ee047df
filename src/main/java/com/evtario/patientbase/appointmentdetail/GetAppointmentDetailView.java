/*
 * Callbacks the detail presenter uses to report progress, the raw result and errors.
 */
package com.evtario.patientbase.appointmentdetail;

public interface GetAppointmentDetailView {
    void showProgress();

    void hideProgress();

    /**
     * 整个应答体，详情在"data"里
     */
    void getAppointmentDetailFinish(String result);

    void setHttpException(String error);
}
