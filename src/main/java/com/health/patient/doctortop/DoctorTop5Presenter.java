/*
 * Contract for the screen-side object that starts the top-five doctor load.
 */
package com.health.patient.doctortop;

public interface DoctorTop5Presenter {
    void getDoctorTop5();
}
