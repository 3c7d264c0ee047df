/*
 * Carries no fields. writeToParcel writes nothing and the creator returns a new empty instance, so
 * a field added later must be written and read in both places or it is lost in transit.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 医生获得的一枚勋章；DoctorInfo带着它的列表，没有页面读它的内容
 */
public class MedalInfo implements Serializable, Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
    }

    public static final Parcelable.Creator<MedalInfo> CREATOR = new Parcelable.Creator<MedalInfo>() {
        @Override
        public MedalInfo createFromParcel(Parcel source) {
            return new MedalInfo();
        }

        @Override
        public MedalInfo[] newArray(int size) {
            return new MedalInfo[size];
        }
    };
}
