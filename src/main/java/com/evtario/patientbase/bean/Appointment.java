/*
 * Appointment entry sent between screens as a Parcelable. It carries a type string, a status and a
 * payment status.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约/挂号列表里的一条；type为"0"是当日挂号。status为3表示已取消
 */
public class Appointment implements Parcelable {

    private String type;
    private int status;
    private int payment_status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    @Override
    public int describeContents() {
        // 0, because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, status, then payment_status. createFromParcel must read in this
        // same order, or the values land in the wrong fields.
        dest.writeString(type);
        dest.writeInt(status);
        dest.writeInt(payment_status);
    }

    public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel source) {
            Appointment appointment = new Appointment();
            // Reads mirror writeToParcel one for one. Adding a field means adding it at the same
            // position in both places.
            appointment.setType(source.readString());
            appointment.setStatus(source.readInt());
            appointment.setPayment_status(source.readInt());
            return appointment;
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };
}
