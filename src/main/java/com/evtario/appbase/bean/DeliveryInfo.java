/*
 * Parcelable holder for one delivery address: four Strings set through setters or rebuilt from a
 * Parcel. writeToParcel and the Parcel constructor walk the same four fields in the same order.
 * CREATOR is what lets Android rebuild the object on the receiving side.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药品配送的收货信息，在订单支付页和编辑页之间以Parcelable传递
 */
public class DeliveryInfo implements Parcelable {

    private String deliveryId;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;

    public DeliveryInfo() {
    }

    /**
     * Reads id, name, mobile, address in exactly the order writeToParcel writes them; reordering
     * one side without the other silently swaps fields on arrival.
     */
    protected DeliveryInfo(Parcel in) {
        deliveryId = in.readString();
        receiverName = in.readString();
        receiverMobile = in.readString();
        receiverAddress = in.readString();
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryId);
        dest.writeString(receiverName);
        dest.writeString(receiverMobile);
        dest.writeString(receiverAddress);
    }

    /**
     * Required by Parcelable: the framework uses createFromParcel to rebuild instances, and
     * newArray for typed arrays.
     */
    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };
}
