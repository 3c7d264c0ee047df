/*
 * Shows the confirmation after an appointment is created. onCreate reads the create-response JSON,
 * doctor info, schedule and registration card from the intent, and finishes early if the doctor
 * info or schedule is missing. refreshUI parses the response's "data" object to fill the time,
 * address and prompt, and keeps the chat peer fields. sayHello opens a chat from those saved
 * fields, so it relies on refreshUI having run.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.util.BasePatientUtil;
import com.garbenor.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class ScheduleAppointmentSuccessActivity extends PatientBaseActivity {

  /**
   * Chat peer id and doctor name, set from the response in refreshUI and read by sayHello.
   */
  private String xbkp_user;
  private String doctor_name;
  private TextView appointment_time;
  private DoctorInfo mInfo;
  private DoctorSchedule mSchedule;
  private TextView appointment_address;
  private TextView appointment_prompt;
  private String mServerResult;
  private RegistrationCard mRegistrationCard;
  private LinearLayout mLinearLayoutAppointmentAddress;
  private LinearLayout mLinearLayoutAppointmentTime;
  private View mLineAppointmentAddress;
  private View mLineAppointmentTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_doctor_schedule_msg_success);

    Bundle bd = getIntent().getExtras();
    if (bd != null) {
      mServerResult = bd.getString("create_appointment_result");
      mInfo = bd.getParcelable("doctor_info");
      mSchedule = bd.getParcelable("schedule_info");
      mRegistrationCard = bd.getParcelable("registerCard_info");
      // Missing doctor info or schedule ends the screen before any view is touched; the return
      // keeps refreshUI from reading them.
      if (mInfo == null || mSchedule == null) {
        Logger.e("doctor info or schedule info is null");
        finish();
        return;
      }
    }
    initTitle();
    initView();
    refreshUI();
  }

  private void initTitle() {
    decodeSystemTitle(R.string.appointment_title, backClickListener);
  }

  private void initView() {
    appointment_time = (TextView) findViewById(R.id.appointment_time);
    appointment_address = (TextView) findViewById(R.id.appointment_address);
    appointment_prompt = (TextView) findViewById(R.id.appointment_prompt);
    mLinearLayoutAppointmentAddress =
        (LinearLayout) findViewById(R.id.appointment_address_ll);
    mLinearLayoutAppointmentTime =
        (LinearLayout) findViewById(R.id.appointment_time_ll);
    mLineAppointmentAddress =
        findViewById(R.id.appointment_address_line);
    mLineAppointmentTime =
        findViewById(R.id.appointment_time_line);
  }

  public void sayHello(View v) {
    // If either field is empty, for example when the response lacks "xbkp_user", it logs and skips
    // the chat.
    if (TextUtils.isEmpty(xbkp_user) || TextUtils.isEmpty(doctor_name)) {
      Logger.e("xbkp_user or doctor_name is null");
      return;
    }

    ActivityType.launchChatActivity(this, 1, xbkp_user,
        doctor_name);
  }

  private void refreshUI() {
    // Every value below comes from the "data" object. A key missing from it gives null, which the
    // TextUtils.isEmpty checks treat as empty.
    JSONObject data =
        JSONObject.parseObject(mServerResult).getJSONObject(
            "data");
    String location = data.getString("location");
    String waitingNum = data.getString("waitingNum");
    String startTime = data.getString("startTime");
    String endTime = data.getString("endTime");
    xbkp_user = data.getString("xbkp_user");
    doctor_name = data.getString("doctor_name");

    if (mSchedule != null) {
      // An empty schedule time makes the time row and its line INVISIBLE, so they keep their
      // space. Otherwise the range is appended only when both ends exist; for example "Mon" with
      // "08:00" and "09:00" gives "Mon 08:00-09:00".
      String checkTime = BasePatientUtil.getScheduleTime(mSchedule);
      if (TextUtils.isEmpty(checkTime)) {
        mLinearLayoutAppointmentTime.setVisibility(View.INVISIBLE);
        mLineAppointmentTime.setVisibility(View.INVISIBLE);
      } else {
        mLinearLayoutAppointmentTime.setVisibility(View.VISIBLE);
        mLineAppointmentTime.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
          checkTime = checkTime + " " + startTime + "-" + endTime;
        }
        appointment_time.setText(checkTime);
      }
    }

    // Same INVISIBLE rule for the address row and its line when no location came back.
    if (TextUtils.isEmpty(location)) {
      mLinearLayoutAppointmentAddress.setVisibility(View.INVISIBLE);
      mLineAppointmentAddress.setVisibility(View.INVISIBLE);
    } else {
      mLinearLayoutAppointmentAddress.setVisibility(View.VISIBLE);
      mLineAppointmentAddress.setVisibility(View.VISIBLE);
      appointment_address.setText(location);
    }

    // Picks one of four prompt strings by two tests: whether a waiting number came back, and
    // whether the card has a number. Without a card object the prompt text is left unset.
    if (mRegistrationCard != null) {
      String prompt;
      if (TextUtils.isEmpty(waitingNum)) {
        if (TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
          prompt = getString(R.string.appointment_no_visiting_card_no_num);
        } else {
          // The department name is replaced by "" when empty, here and in the waiting-number
          // branch below.
          prompt = String.format(
              getString(R.string.appointment_visiting_card_no_num),
              TextUtils.isEmpty(mInfo.getDepartment_name()) ? ""
                  : mInfo.getDepartment_name());
        }
      } else {
        if (TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
          // Here the waiting number is the only format argument; the card branch below adds the
          // department name as a second one.
          prompt = getString(R.string.appointment_no_visiting_card, waitingNum);
        } else {
          prompt =
              String.format(getString(R.string.appointment_visiting_card),
                  waitingNum, TextUtils.isEmpty(mInfo.getDepartment_name()) ? ""
                      : mInfo.getDepartment_name());
        }
      }
      appointment_prompt.setText(prompt);
    }
  }
}
