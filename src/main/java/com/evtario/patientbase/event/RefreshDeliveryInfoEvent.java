/*
 * Immutable holder for the saved DeliveryInfo; receivers read it through getEventData.
 */
package com.evtario.patientbase.event;

import com.evtario.appbase.bean.DeliveryInfo;

/**
 * 收货信息已在服务器上保存，带着保存后的信息通知支付页刷新
 */
public class RefreshDeliveryInfoEvent {

    private final DeliveryInfo mDeliveryInfo;

    public RefreshDeliveryInfoEvent(DeliveryInfo deliveryInfo) {
        mDeliveryInfo = deliveryInfo;
    }

    public DeliveryInfo getEventData() {
        return mDeliveryInfo;
    }
}
