package com.health.patient.appointmentnotice;

/**
 * Loads the notice items of an appointment entry ("0" appointment, "1" current appointment).
 */
public interface AppointmentNoticePresenter {

    /**
     * The result comes back through AppointmentNoticeView, not as a return value.
     */
    void getAppointmentNotice(String type);
}
