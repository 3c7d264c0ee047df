/*
 * Parcelable holder for one schedule slot: three Strings. Unlike the other beans it has no Parcel
 * constructor. CREATOR builds an empty instance and fills it through the setters in the order
 * writeToParcel writes: date, week, noon.
 */
package com.evtario.appbase.doctorschedule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医生的一个出诊排班：日期、星期、上午/下午
 */
public class DoctorSchedule implements Parcelable {

    /**
     * All three are Strings as received; nothing here parses the date or checks its format.
     */
    private String schedule_date;
    private String week;
    private String noon;

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getNoon() {
        return noon;
    }

    public void setNoon(String noon) {
        this.noon = noon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schedule_date);
        dest.writeString(week);
        dest.writeString(noon);
    }

    public static final Parcelable.Creator<DoctorSchedule> CREATOR = new Parcelable.Creator<DoctorSchedule>() {
        @Override
        public DoctorSchedule createFromParcel(Parcel source) {
            // Reads must follow writeToParcel's order exactly; swapping two setter calls would put
            // week into the date field, for example.
            DoctorSchedule schedule = new DoctorSchedule();
            schedule.setSchedule_date(source.readString());
            schedule.setWeek(source.readString());
            schedule.setNoon(source.readString());
            return schedule;
        }

        @Override
        public DoctorSchedule[] newArray(int size) {
            return new DoctorSchedule[size];
        }
    };
}
