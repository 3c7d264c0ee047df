package com.health.patient.hospitalizationbills;

/**
 * Shows the outcome of a hospitalization bill query.
 */
public interface HospitalizationBillView {
    /**
     * Called only when the query asked for progress; hideProgress follows every answer either way.
     */
    void showProgress();

    void hideProgress();

    /**
     * The request did not reach the server.
     */
    void setHttpException(String result);

    /**
     * Receives the whole response body; its "data" is a PatientBillListModel.
     */
    void refreshHospitalizationBillSuccess(String result);

    /**
     * The server refused the query; result is its message.
     */
    void refreshHospitalizationBillFailure(String result);
}
