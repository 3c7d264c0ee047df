/*
 * Contract for asking the server to cancel one appointment, keyed by its guid.
 */
package com.evtario.patientbase.cancelappointment;

public interface CancelAppointmentPresenter {
    void registerAppointmentCancel(String appointmentGuid);
}
