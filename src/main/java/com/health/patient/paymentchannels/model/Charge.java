/*
 * Holds the order number read from a payment charge, with a plain getter and setter.
 */
package com.health.patient.paymentchannels.model;

/**
 * 支付平台的支付凭据（charge）里本应用读的部分：订单号
 */
public class Charge {

    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
