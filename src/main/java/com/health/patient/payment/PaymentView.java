/*
 * Receives progress toggles and the outcome of a payment list request.
 */
package com.health.patient.payment;

/**
 * 缴费列表页：进度、列表应答（整个应答体）和失败
 */
public interface PaymentView {

    void showProgress();

    void hideProgress();

    void updatePaymentSuccess(String result);

    void updatePaymentFail(int code, String error);
}
