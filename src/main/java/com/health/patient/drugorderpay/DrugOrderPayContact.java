/*
 * MVP contract for placing a prescription drug order: the presenter sends prescription, delivery
 * record and cost, and the view shows progress or the error text, or moves on to payment with the
 * new order.
 */
package com.health.patient.drugorderpay;

import android.os.Bundle;

/**
 * 处方下单：服务器生成药品订单后，带着订单去选择支付方式
 */
public interface DrugOrderPayContact {

    interface DrugOrderPayView {
        void showProgress();

        void hideProgress();

        void setHttpException(String message);

        /**
         * bd里有"order_id"和"total_cost"
         */
        void navigateToPaymentChannelUI(Bundle bd);
    }

    interface DrugOrderPayPresenter {
        void orderPay(String prescriptionId, String deliveryId, String totalCost);
    }
}
