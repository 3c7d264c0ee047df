/*
 * A single request method for one page of payment records of a given type.
 */
package com.health.patient.payment;

public interface PaymentPresenter {

    /**
     * 取一页缴费记录；isCreat为true时显示进度
     */
    void getPaymentList(int type, int pageIndex, int pageSize, boolean isCreat);
}
