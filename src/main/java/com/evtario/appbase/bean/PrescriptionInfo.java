/*
 * Parcelable holder for one prescription, with four Strings and a list of DrugInfo. writeToParcel
 * and the Parcel constructor handle the fields in the same order and end with the list, which
 * travels through DrugInfo.CREATOR. Because it is Parcelable, the whole object, drugs included,
 * can go in a single Intent extra.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 待支付的处方，以"intent_param_key_prescription_info"传给药品支付页。
 * totalMoney是显示的金额文字，totalCost是下单时提交的金额
 */
public class PrescriptionInfo implements Parcelable {

    private String prescriptionId;
    private String tips;
    private String totalMoney;
    private String totalCost;
    private List<DrugInfo> medicine;

    public PrescriptionInfo() {
    }

    /**
     * Reads prescriptionId, tips, totalMoney, totalCost, then the list, mirroring writeToParcel;
     * any change to the order must be made on both sides.
     */
    protected PrescriptionInfo(Parcel in) {
        prescriptionId = in.readString();
        tips = in.readString();
        totalMoney = in.readString();
        totalCost = in.readString();
        // createTypedArrayList rebuilds each DrugInfo via its CREATOR; a list written as null by
        // writeTypedList comes back as null rather than empty.
        medicine = in.createTypedArrayList(DrugInfo.CREATOR);
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public List<DrugInfo> getMedicine() {
        return medicine;
    }

    public void setMedicine(List<DrugInfo> medicine) {
        this.medicine = medicine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prescriptionId);
        dest.writeString(tips);
        dest.writeString(totalMoney);
        dest.writeString(totalCost);
        // Writes the list's size, then each DrugInfo, which the constructor reads back with
        // createTypedArrayList.
        dest.writeTypedList(medicine);
    }

    public static final Creator<PrescriptionInfo> CREATOR = new Creator<PrescriptionInfo>() {
        @Override
        public PrescriptionInfo createFromParcel(Parcel in) {
            return new PrescriptionInfo(in);
        }

        @Override
        public PrescriptionInfo[] newArray(int size) {
            return new PrescriptionInfo[size];
        }
    };
}
