/*
 * Serializable holder of the charge text, so it can travel as an Intent extra;
 * PaymentChannelsActivity fills it in and returns it to the page that started it.
 */
package com.health.patient.paymentchannels.model;

import java.io.Serializable;

/**
 * 选择支付方式后服务器给的支付凭据，charge是交给支付SDK的JSON文本
 */
public class PaymentVoucherModel implements Serializable {

    private static final long serialVersionUID = 6034710563871203411L;

    private String charge;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
