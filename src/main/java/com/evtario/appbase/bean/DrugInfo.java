/*
 * Parcelable holder for one drug line: name, count and price, all kept as Strings. A Parcel round
 * trip writes and reads the three fields in the same fixed order. PrescriptionInfo reuses CREATOR
 * to carry a list of these.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 处方或订单里的一种药品：名称、医生开的数量、价格
 */
public class DrugInfo implements Parcelable {

    private String name;
    private String countFromDoctor;
    /**
     * Text as received; nothing here parses it to a number, so sums must be computed elsewhere.
     */
    private String price;

    public DrugInfo() {
    }

    /**
     * Order name, count, price must match writeToParcel; adding a field means adding it at the
     * same position in both.
     */
    protected DrugInfo(Parcel in) {
        name = in.readString();
        countFromDoctor = in.readString();
        price = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountFromDoctor() {
        return countFromDoctor;
    }

    public void setCountFromDoctor(String countFromDoctor) {
        this.countFromDoctor = countFromDoctor;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(countFromDoctor);
        dest.writeString(price);
    }

    public static final Creator<DrugInfo> CREATOR = new Creator<DrugInfo>() {
        @Override
        public DrugInfo createFromParcel(Parcel in) {
            return new DrugInfo(in);
        }

        @Override
        public DrugInfo[] newArray(int size) {
            return new DrugInfo[size];
        }
    };
}
