/*
 * Callback pair through which the interactor returns the raw body or an error message.
 */
package com.health.patient.doctortop;

public interface OnGetDoctorTop5FinishedListener {

    public void onGetDoctorTop5Success(String body);

    public void onGetDoctorTop5Failure(String msg);
}
