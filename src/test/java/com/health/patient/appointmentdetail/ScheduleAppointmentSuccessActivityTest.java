/*
 * Tests the booking-success screen, which is built entirely from intent extras: the server's
 * create-appointment JSON as a string plus doctor, schedule and card objects. The time line joins
 * schedule date, week and noon with the JSON's start and end times, and the prompt uses the
 * waiting number and the department. sayHello opens a chat. The second test round-trips a
 * DoctorInfo through a Parcel to check that friend flags, chat user and medal count survive.
 */
package com.health.patient.appointmentdetail;

import static com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.garbenor.im.ui.ChatActivity;
import com.health.patient.AppTestCase;

import org.junit.Test;

public class ScheduleAppointmentSuccessActivityTest extends AppTestCase {

    @Test
    public void showsTimePlaceAndWaitingNumberAndSaysHello() {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDepartment_name("心内科");
        DoctorSchedule schedule = new DoctorSchedule();
        schedule.setSchedule_date("2024-05-20");
        schedule.setWeek("周一");
        schedule.setNoon("上午");
        RegistrationCard card = new RegistrationCard();
        card.setCard_no("0012345601");
        // From 2024-05-20, the week, the noon and times 08:00 and 09:00, the expected line is
        // those parts joined by spaces with a dash between the times; the doctor is cast so the
        // Parcelable putExtra overload is used.
        Intent intent = new Intent()
                .putExtra("create_appointment_result", "{\"code\":0,\"data\":{\"location\":\"门诊楼三楼\",\"waitingNum\":\"12\","
                        + "\"startTime\":\"08:00\",\"endTime\":\"09:00\",\"xbkp_user\":\"d2001\",\"doctor_name\":\"王建国\"}}")
                .putExtra("doctor_info", (android.os.Parcelable) doctor).putExtra("schedule_info", schedule).putExtra("registerCard_info", card);
        ScheduleAppointmentSuccessActivity activity = launch(ScheduleAppointmentSuccessActivity.class, intent);

        assertEquals("2024-05-20 周一 上午 08:00-09:00", text(activity.findViewById(R.id.appointment_time)));
        assertEquals("门诊楼三楼", text(activity.findViewById(R.id.appointment_address)));
        assertEquals("您的候诊序号为12，请按预约时间到心内科就诊", text(activity.findViewById(R.id.appointment_prompt)));

        // Called directly with null rather than through a click.
        activity.sayHello(null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void aDoctorPassedOnKeepsItsFriendStateAndChatUser() {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setFriend(true);
        doctor.setApply_friend(true);
        doctor.setXbkp_user("d2001");
        doctor.setMedal_count("2");
        Parcel parcel = Parcel.obtain();
        doctor.writeToParcel(parcel, 0);
        // The read position is rewound to 0 before createFromParcel; otherwise reading would start
        // after the written data.
        parcel.setDataPosition(0);
        DoctorInfo received = DoctorInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(received.isFriend());
        assertTrue(received.isApply_friend());
        assertEquals("d2001", received.getXbkp_user());
        assertEquals("2", received.getMedal_count());
    }
}
