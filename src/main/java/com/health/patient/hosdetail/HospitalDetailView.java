package com.health.patient.hosdetail;

/**
 * Screen contract for the hospital's info and departments; each refresh gets the whole answer
 * body.
 */
public interface HospitalDetailView {

    void showProgress();

    void hideProgress();

    void refreshHosDepartment(String result);

    void refreshHosDetailInfo(String result);

    /**
     * Gets the failure message from either request.
     */
    void setHttpException(String error);
}
