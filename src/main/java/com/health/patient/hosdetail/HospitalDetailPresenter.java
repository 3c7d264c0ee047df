package com.health.patient.hosdetail;

/**
 * Loads the hospital's info and its departments for the attached view.
 */
public interface HospitalDetailPresenter {

    void getHospital(String hospitalGuid);

    /**
     * showProgress false skips showing progress; the answer still hides it.
     */
    void getHospitalDepartment(String type, String hospitalId, boolean showProgress);
}
