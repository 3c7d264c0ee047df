/*
 * Callbacks the cancel presenter drives: progress on and off, then either the result or the error.
 */
package com.evtario.patientbase.cancelappointment;

public interface CancelAppointmentView {
    void showProgress();

    void hideProgress();

    void cancelAppointmentFinish(String result);

    void setHttpException(String error);
}
