/*
 * Contract for fetching one appointment's detail by its id and type.
 */
package com.evtario.patientbase.currentappointmentdetail;

public interface GetCurrentAppointmentDetailPresenter {
    void getRegisterAppointmentDetail(String appointmentId, String type);
}
