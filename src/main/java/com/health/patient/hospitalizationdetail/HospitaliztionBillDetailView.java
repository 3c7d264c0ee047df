/*
 * View contract for bill detail: progress around the request, then the body or an error.
 */
package com.health.patient.hospitalizationdetail;

public interface HospitaliztionBillDetailView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the whole response body: {"data":{"money":...,"array":[...]}}.
     */
    void updateBillDetailSuccess(String result);

    void updateBillDetailFail(String errorMessage);
}
