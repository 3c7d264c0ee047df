/*
 * Shows a form for looking up inpatient bills by hospitalization number and mobile number, reusing
 * the serial-number row of its layout for the mobile input. Both fields and a reminder text are
 * prefilled from stored preferences. A query click reports to statistics with the previous click
 * time. It then checks both trimmed values and either has the host activity show a verification
 * dialog or calls its query with the two values. The host comes from a weak reference set in
 * onAttach.
 */
package com.health.patient.hospitalizationbills;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.UiUtils;

import java.lang.ref.WeakReference;

public class FindBillByHospitalizationAndMobileFragment extends BaseFragment {
    private EditText hospitalization_no;
    private EditText serial_no;
    private String mHospitalizationNo;
    private String mobile;
    private WeakReference<QueryHospitalizationBillActivity> mActivityWeakReference;
    private long mLastTime;

    /**
     * Takes no arguments, and onCreateView reads none, so no from_type changes the button text
     * here.
     */
    static FindBillByHospitalizationAndMobileFragment newInstance() {
        return new FindBillByHospitalizationAndMobileFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a QueryHospitalizationBillActivity host sets the reference that the click handler
        // reads.
        if (activity instanceof QueryHospitalizationBillActivity) {
            mActivityWeakReference = new WeakReference<>((QueryHospitalizationBillActivity) activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_bill_hospitalization_by_mobile, container, false);
        hospitalization_no = (EditText) rootView.findViewById(R.id.hospitalization_no);
        String hospitalizationNo = AppSharedPreferencesHelper.getHospitalizationNumber(IntentUtils.getLastLoginAccount());
        if (!TextUtils.isEmpty(hospitalizationNo)) {
            hospitalization_no.setText(hospitalizationNo);
            UiUtils.moveCursorEndForEditText(hospitalization_no);
        }
        TextView serial_no_title = (TextView) rootView.findViewById(R.id.serial_no_title);
        // The shared serial_no row is relabeled and given a mobile hint, yet its text is still
        // prefilled from the stored serial number.
        serial_no_title.setText(R.string.mobile);
        serial_no = (EditText) rootView.findViewById(R.id.serial_no);
        serial_no.setHint(R.string.mobile_hit);
        serial_no.setText(AppSharedPreferencesHelper.getSerialNumbe(IntentUtils.getLastLoginAccount()));
        TextView reminder = (TextView) rootView.findViewById(R.id.reminder);
        // Reminder text comes from stored preferences and is shown unchanged.
        reminder.setText(AppSharedPreferencesHelper.getInPatientBillReminder());
        TextView query = (TextView) rootView.findViewById(com.health.im.R.id.query);
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports with the previous click time, then stores the current one; the first
                // report gets zero.
                StatisticsUtils.reportMedicalBillQuery(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                // If the activity has been collected, the click only reports statistics.
                QueryHospitalizationBillActivity activity = mActivityWeakReference.get();
                if (activity != null) {
                    mHospitalizationNo = hospitalization_no.getText().toString().trim();
                    mobile = serial_no.getText().toString().trim();
                    // Both trimmed values must be non-empty; e.g. a mobile field of only spaces
                    // shows the mobile-specific dialog.
                    if (!verificationInput(mHospitalizationNo, mobile)) {
                        activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_hospitalization_mobile));
                        return;
                    }
                    // The hospitalization number goes fourth and the mobile number sixth. The
                    // serial and identity slots stay null.
                    activity.query(CommonConstantDef.API_VALUE_GET_INPATIENT_LIST_WITH_HOS_MOBILE, null, null, mHospitalizationNo, null, mobile, null);
                }
            }
        });
        return rootView;
    }

    /**
     * True only when neither value is null or empty.
     */
    private boolean verificationInput(String hospitalizationNo, String mobile) {
        return !TextUtils.isEmpty(hospitalizationNo)
                && !TextUtils.isEmpty(mobile);
    }
}
