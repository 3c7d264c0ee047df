/*
 * Tests the scheduled-appointment detail screen against the stub server's appointments and cards
 * tables: showing a detail, cancelling it, hiding buttons for a finished one, and the order of
 * checks before paying. Tests edit the server's rows in place and then open a new screen, so each
 * launch reads the edited data. The static text and row helpers are shared with the other
 * appointment and cashier tests.
 */
package com.health.patient.appointmentdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.cashier.CashierActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

public class ScheduleAppointmentDetailActivityTest extends AppTestCase {
    /**
     * Set by onEvent while this test is registered; stays null if no refresh event is posted.
     */
    private RefreshAppointmentEvent mEvent;

    /**
     * Public so the default EventBus can find it after register(this); only the latest event is
     * kept.
     */
    public void onEvent(RefreshAppointmentEvent event) {
        mEvent = event;
    }

    /**
     * The Appointment extra is empty, so what differs between ap1001 and ap1002 on screen comes
     * from the server's detail.
     */
    private ScheduleAppointmentDetailActivity open(String id) {
        login();
        Intent intent = new Intent().putExtra("appointment_id", id).putExtra("appointment_info", new Appointment());
        return launch(ScheduleAppointmentDetailActivity.class, intent);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Linear search for the first row whose key equals value; a missing key gives null, which
     * never equals value, so such rows are skipped. If nothing matches, an AssertionError carrying
     * the value is thrown.
     */
    public static JSONObject row(StubServer server, String table, String key, String value) {
        for (JSONObject row : server.table(table).toJavaList(JSONObject.class)) {
            if (value.equals(row.getString(key))) {
                return row;
            }
        }
        throw new AssertionError(value);
    }

    @Test
    public void showsTheDetailAndCancelsOnTheServer() {
        ScheduleAppointmentDetailActivity activity = open("ap1001");
        assertEquals("2024-05-20 周一 上午", text(activity.findViewById(R.id.appointment_time_content)));
        assertEquals("王建国 心内科", text(activity.findViewById(R.id.appointment_doctor_content)));
        assertTrue(text(activity.findViewById(R.id.txt_prompt)).contains("如不能按时就诊，请提前一天取消预约"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_btn).getVisibility());

        // Registered only around the cancel so the captured event comes from this action.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.cancel_btn).performClick();
            // Cancelling asks for confirmation first; the dialog's right button sends the request.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
            awaitHttp();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("预约已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());
        // Status 3 appears both in the posted refresh event and in the server's stored row for
        // ap1001.
        assertEquals(3, mEvent.getAppointment().getStatus());
        assertEquals(3, row(server, "appointments", "appointment_id", "ap1001").getIntValue("status"));
    }

    @Test
    public void aFinishedAppointmentHidesTheButtons() {
        ScheduleAppointmentDetailActivity activity = open("ap1002");
        assertEquals("李秀英 消化内科", text(activity.findViewById(R.id.appointment_doctor_content)));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());
    }

    /** Deleted card, then no same-day pay, then no card number; only then the cashier. */
    @Test
    public void payRefusesInOrder() {
        // Deleting card c1002, the card ap1003 uses, triggers the first refusal.
        server.table("cards").remove(row(server, "cards", "card_id", "c1002"));
        assertEquals("就诊卡已删除，无法支付", payPrompt("ap1003"));

        // With ap1003 on card c1004 the card check passes, so the next refusal is the same-day
        // rule.
        row(server, "appointments", "appointment_id", "ap1003").put("card_id", "c1004");
        assertEquals("仅支持当日缴费", payPrompt("ap1003"));

        // ap1001 passes the same-day rule, so giving it c1004 reaches the third check, which c1004
        // fails for having no card number.
        row(server, "appointments", "appointment_id", "ap1001").put("card_id", "c1004");
        assertEquals("没有就诊卡号，无法支付", payPrompt("ap1001"));

        // With c1001 restored every check passes, and pay type 3, cost 20.00 and balance 500.00 go
        // to the cashier.
        row(server, "appointments", "appointment_id", "ap1001").put("card_id", "c1001");
        ScheduleAppointmentDetailActivity activity = open("ap1001");
        activity.findViewById(R.id.pay_btn).performClick();
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("3", cashier.getStringExtra(CashierActivity.KEY_PAY_TYPE));
        assertEquals("20.00", cashier.getStringExtra(CashierActivity.KEY_COST));
        assertEquals("500.00", cashier.getStringExtra(CashierActivity.KEY_CARD_MONEY));
    }

    /**
     * Opens the screen, taps pay, asserts that no activity started, and returns the refusal
     * dialog's message.
     */
    private String payPrompt(String id) {
        ScheduleAppointmentDetailActivity activity = open(id);
        activity.findViewById(R.id.pay_btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg));
    }
}
