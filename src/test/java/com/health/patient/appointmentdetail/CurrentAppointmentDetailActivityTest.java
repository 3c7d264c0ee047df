/*
 * Tests the current-appointment detail screen opened as pending appointment ap1004 of type 0. With
 * the stub's normal detail, the cost and the button row show, and the first button opens the
 * cashier with pay type 1. When the server's answer lacks the detail data, the button row stays
 * hidden.
 */
package com.health.patient.appointmentdetail;

import static com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Appointment;
import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.cashier.CashierActivity;

import org.junit.Test;

public class CurrentAppointmentDetailActivityTest extends AppTestCase {

    /**
     * Logs in before launch because the detail request is sent while the screen starts, and launch
     * waits for its answer.
     */
    private CurrentAppointmentDetailActivity openPending() {
        login();
        Appointment appointment = new Appointment();
        appointment.setType("0");
        Intent intent = new Intent().putExtra("from_type", CurrentAppointmentDetailActivity.DETAIL_FROM_TYPE_PENDING_APPOINTMENT)
                .putExtra("appointment_id", "ap1004").putExtra("appointment_info", appointment);
        return launch(CurrentAppointmentDetailActivity.class, intent);
    }

    @Test
    public void aPendingRegistrationPaysWithTypeOne() {
        CurrentAppointmentDetailActivity activity = openPending();

        assertEquals("¥10.00", text(activity.findViewById(R.id.current_appointment_cost)));
        View buttons = activity.findViewById(R.id.layout_btn);
        assertEquals(View.VISIBLE, buttons.getVisibility());

        ((ViewGroup) buttons).getChildAt(0).performClick();
        // The clicked first child of the button row must lead to the cashier with pay type 1, the
        // registration payment.
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("1", cashier.getStringExtra(CashierActivity.KEY_PAY_TYPE));
    }

    @Test
    public void aDetailThatCannotBeReadLeavesNothingToPay() {
        // Overrides the detail endpoint for this test only, answering with an object that holds
        // just a finished field.
        server.api("appointment/current_detail", request -> new JSONObject().fluentPut("finished", "否"));
        assertEquals(View.GONE, openPending().findViewById(R.id.layout_btn).getVisibility());
    }
}
