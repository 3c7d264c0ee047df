/*
 * Callback pair for the payment list request: the raw result on success, or a code and message on
 * failure.
 */
package com.health.patient.payment;

/**
 * 缴费列表请求的结果
 */
public interface OnPaymentListener {

    void onPaymentSuccess(String result);

    void onPaymentFailure(int code, String error);
}
