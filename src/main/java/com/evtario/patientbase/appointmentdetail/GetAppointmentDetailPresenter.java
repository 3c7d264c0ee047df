/*
 * Request side of the appointment-detail screen: it fetches one appointment by its id.
 */
package com.evtario.patientbase.appointmentdetail;

public interface GetAppointmentDetailPresenter {
    void getRegisterAppointmentDetail(String appointmentId);
}
