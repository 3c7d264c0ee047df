package com.health.patient.hospitalizationbills;

/**
 * Implemented by HospitalizationBillPresenterImpl. With isShowProgress false, the request runs
 * without showing the indicator.
 */
public interface HospitalizationBillPresenter {

    /**
     * Queries the bills of one hospitalization. queryType: "1" card or person, "2" number and
     * serial number, "3" number, "4" number and mobile, "5" number and identity card.
     */
    void getHospitalizatinBill(boolean onlyShowCards, String queryType, String cardId, String personId,
                               String inPatientNo, String depositFlowNo, String mobile, String identityCard,
                               String startTime, int pageIndex, int pageSize, boolean isShowProgress);
}
