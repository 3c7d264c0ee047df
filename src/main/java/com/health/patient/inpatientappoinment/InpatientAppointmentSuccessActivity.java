/*
 * Confirms a created inpatient appointment and offers two ways onward. The description comes from
 * the "description" intent extra and is written into mAppointmentDesc. That setup runs in
 * onContentChanged, which setContentView triggers. The two public methods take a View, as click
 * handlers do: one opens the hospital appointment list, the other opens a chat with the online
 * customer-service user stored in shared preferences. Both close this screen.
 */
package com.health.patient.inpatientappoinment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hospitalappointment.HospitalAppointmentListActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.garbenor.im.ui.ActivityType;
import com.galberex.center.R;

public class InpatientAppointmentSuccessActivity extends PatientBaseActivity {


    @BindView(R.id.tv_pay_desc)
    TextView mAppointmentDesc;

    private String mDescription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inpatient_appointment_success);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // With no extras, mDescription stays null, and the text view is given null.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mDescription = bd.getString("description");
        }
        // Running here rather than in onCreate ties title and text setup to setContentView, which
        // calls onContentChanged once the layout is in place.
        initTitle();
        refreshUI();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_appointment_success, backClickListener);
    }

    private void refreshUI() {
        mAppointmentDesc.setText(mDescription);
    }

    public void gotoAppointmentRecord(View view){
        startActivityBase(HospitalAppointmentListActivity.class, null);
        // Finishing removes this confirmation screen from the back stack behind the list.
        finish();
    }

    public void gotoCustomService(View view){
        String xbkpUserId = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
        // The stored user id is both the chat partner and the key for its known nickname; the
        // literal 1 is passed through as given.
        ActivityType.launchChatActivity(this, 1, xbkpUserId,
                AppSharedPreferencesHelper.getKnownNickName(xbkpUserId));
        finish();
    }

}
