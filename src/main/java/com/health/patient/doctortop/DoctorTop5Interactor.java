/*
 * Declares the call that starts loading the top five doctors and reports through a listener.
 */
package com.health.patient.doctortop;

public interface DoctorTop5Interactor {
    void getDoctorTop5(OnGetDoctorTop5FinishedListener listener);
}
