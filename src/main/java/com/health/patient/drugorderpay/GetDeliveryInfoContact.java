/*
 * MVP contract for loading the current account's delivery information: the presenter takes no
 * arguments, and the view receives progress changes, error text or the record.
 */
package com.health.patient.drugorderpay;

import com.evtario.appbase.bean.DeliveryInfo;

/**
 * 从服务器取当前账号的收货信息
 */
public interface GetDeliveryInfoContact {

    interface GetDeliveryInfoView {
        void showProgress();

        void hideProgress();

        void setHttpException(String message);

        /**
         * 还没有收货信息时为null
         */
        void refreshAddress(DeliveryInfo bean);
    }

    interface GetDeliveryInfoPresenter {
        void getDeliveryInfo();
    }
}
