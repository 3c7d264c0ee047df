/*
 * Tests the inpatient appointment screen in the two modes chosen by the "from_type" extra: "2"
 * books a bed, and "1" books exams from a lookup result passed as JSON under "result". Both tests
 * log in before launching. The bed test goes through the required-field check and the HTTP submit
 * that adds a row to the server's inpatient_appointments table. It then launches the success
 * screen with the intent the form started, and that screen leads on to the hospital appointment
 * list.
 */
package com.health.patient.inpatientappoinment;

import static com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.hospitalappointment.HospitalAppointmentListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InpatientAppoinmentActivityTest extends AppTestCase {

    /**
     * Logs in before launching, so the screen starts with a stored session.
     */
    private InpatientAppoinmentActivity open(Intent intent) {
        login();
        return launch(InpatientAppoinmentActivity.class, intent);
    }

    @Test
    public void booksABedAfterTheRequiredFieldsAreFilled() {
        InpatientAppoinmentActivity activity = open(new Intent().putExtra("from_type", "2"));
        assertEquals("床位预约", text(activity.findViewById(R.id.system_title_text)));
        assertTrue(text(activity.findViewById(R.id.inpatient_appointment_description)).startsWith("床位预约需持"));
        // A bed booking offers 14 dates, against 7 for an exam booking in the test below.
        assertEquals(14, ((Spinner) activity.findViewById(R.id.inpatient_appointment_date)).getCount());

        // The row count is read before submitting, so the check after awaitHttp proves exactly one
        // new row was added.
        int records = server.table("inpatient_appointments").size();
        ((EditText) activity.findViewById(R.id.inpatient_appointment_phone)).setText("13800000001");
        // The phone is filled but the name is empty, so submit only shows a toast and starts
        // nothing.
        activity.submit(null);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.inpatient_appointment_name)).setText("张三");
        activity.submit(null);
        // awaitHttp lets the booking request finish before the table and the started intent are
        // checked.
        awaitHttp();
        assertEquals(records + 1, server.table("inpatient_appointments").size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("床位预约已提交，有空床时住院处会电话通知您。", next.getStringExtra("description"));

        // The intent the form started is launched unchanged, so the success screen shows the
        // description it carries.
        InpatientAppointmentSuccessActivity success = launch(InpatientAppointmentSuccessActivity.class, next);
        assertEquals("床位预约已提交，有空床时住院处会电话通知您。", text(success.findViewById(R.id.tv_pay_desc)));
        success.gotoAppointmentRecord(null);
        assertEquals(HospitalAppointmentListActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExamBookingShowsTheExamsOfTheLookup() {
        // The lookup result has code 0, an inpatient number, a name, a commentDesc and two
        // examTypes; the exam info joins a heading, each exam name and commentDesc with newlines.
        String result = "{\"code\":0,\"data\":{\"inPatientNo\":\"Z20240001\",\"name\":\"张三\",\"commentDesc\":\"请空腹\","
                + "\"examTypes\":[{\"name\":\"胸部CT\"},{\"name\":\"腹部B超\"}]}}";
        InpatientAppoinmentActivity activity = open(new Intent().putExtra("from_type", "1").putExtra("result", result));
        assertEquals("Z20240001", text(activity.findViewById(R.id.inpatient_appointment_inpatient_no)));
        assertEquals("检查项目：\n胸部CT\n腹部B超\n请空腹", text(activity.findViewById(R.id.inpatient_appointment_exam_info)));
        assertEquals(7, ((Spinner) activity.findViewById(R.id.inpatient_appointment_date)).getCount());
    }
}
