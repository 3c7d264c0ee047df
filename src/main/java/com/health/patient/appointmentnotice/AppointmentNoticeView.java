package com.health.patient.appointmentnotice;

/**
 * Screen contract for the appointment notice; the dialog gets the whole answer body.
 */
public interface AppointmentNoticeView {

    void showAppointmentNoticeDialog(String result);

    /**
     * Receives the server's failure message when the notice request fails.
     */
    void setHttpException(String error);
}
