/*
 * Event object that carries the changed Appointment to whoever refreshes its list; it holds the
 * reference it was given.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Appointment;

/**
 * 某条预约的状态变了（如取消后status为3），列表据此刷新
 */
public class RefreshAppointmentEvent {
    private final Appointment mAppointment;

    public RefreshAppointmentEvent(Appointment appointment) {
        mAppointment = appointment;
    }

    public Appointment getAppointment() {
        return mAppointment;
    }
}
