/*
 * Contract for loading the detail of one hospitalization bill by its id.
 */
package com.health.patient.hospitalizationdetail;

public interface HospitalizationBillDetailPresenter {
    void getBillDetail(String billId);
}
