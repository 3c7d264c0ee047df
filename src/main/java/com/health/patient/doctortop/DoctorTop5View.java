/*
 * Screen contract: the progress indicator, the error message and a new list of doctors to draw.
 */
package com.health.patient.doctortop;

import com.evtario.patientbase.bean.DoctorInfo;

import java.util.List;

public interface DoctorTop5View {

    public void showProgress();

    public void hideProgress();

    public void setHttpException(String exception);

    public void refreshDoctorTop5(List<DoctorInfo> doctorList);
}
