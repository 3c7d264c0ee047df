/*
 * Shows a form for looking up inpatient bills by hospitalization number and serial number. Both
 * fields are prefilled from values stored for the last logged-in account. A click on the query
 * button first reports to statistics with the time of the previous click. It then trims both
 * fields and either has the host activity show a verification dialog, when one is empty, or passes
 * them to its query method. The host is reached only through a weak reference taken in onAttach.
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

public class FindBillByHospitalizationAndFlowingNoFragment extends BaseFragment {
    private EditText hospitalization_no;
    private EditText serial_no;

    private String mHospitalizationNo;
    private String serialNo;

    /**
     * Set only in onAttach and read by the query click.
     */
    private WeakReference<QueryHospitalizationBillActivity> mActivityWeakReference;
    /**
     * Time of the previous query click, handed to the statistics report before being updated; zero
     * until the first click.
     */
    private long mLastTime;

    /**
     * Arguments are required, since onCreateView reads "from_type" from them.
     */
    static FindBillByHospitalizationAndFlowingNoFragment newInstance(Bundle args) {
        FindBillByHospitalizationAndFlowingNoFragment fragment = new FindBillByHospitalizationAndFlowingNoFragment();
        fragment.setArguments(args);
        return fragment;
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
        View rootView = inflater.inflate(R.layout.fragment_find_bill_hospitalization, container, false);
        hospitalization_no = (EditText) rootView.findViewById(R.id.hospitalization_no);
        // A non-empty stored hospitalization number is filled in with the cursor moved to its end.
        // An empty one leaves the field as the layout defines it.
        String hospitalizationNo = AppSharedPreferencesHelper.getHospitalizationNumber(IntentUtils.getLastLoginAccount());
        if (!TextUtils.isEmpty(hospitalizationNo)) {
            hospitalization_no.setText(hospitalizationNo);
            UiUtils.moveCursorEndForEditText(hospitalization_no);
        }
        serial_no = (EditText) rootView.findViewById(R.id.serial_no);
        serial_no.setText(AppSharedPreferencesHelper.getSerialNumbe(IntentUtils.getLastLoginAccount()));
        TextView query = (TextView) rootView.findViewById(com.health.im.R.id.query);
        // Needs arguments set through newInstance; an exam "from_type" relabels the button as
        // appointment.
        String from_type = getArguments().getString("from_type");
        if (TextUtils.equals(CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM, from_type)) {
            query.setText(R.string.dialog_btn_appointment);
        }
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports before recording the current time, so each report receives the time of
                // the click before it.
                StatisticsUtils.reportMedicalBillQuery(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                // If the activity has been collected, the click only reports statistics and sends
                // no query.
                QueryHospitalizationBillActivity activity = mActivityWeakReference.get();
                if (activity != null) {
                    mHospitalizationNo = hospitalization_no.getText().toString().trim();
                    serialNo = serial_no.getText().toString().trim();
                    // Both trimmed values must be non-empty; e.g. a serial number of only spaces
                    // trims to empty and brings up the dialog.
                    if (!verificationInput(mHospitalizationNo, serialNo)) {
                        activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_hospitalization));
                        return;
                    }
                    // The hospitalization number goes in the fourth argument and the serial number
                    // in the fifth. The other slots are null for this lookup type.
                    activity.query(CommonConstantDef.API_VALUE_GET_INPATIENT_LIST_WITH_HOS_SERIAL_NUM, null, null, mHospitalizationNo, serialNo, null, null);
                }
            }
        });
        return rootView;
    }

    /**
     * True only when neither value is null or empty.
     */
    private boolean verificationInput(String hospitalizationNo, String serialNo) {
        return !TextUtils.isEmpty(hospitalizationNo)
                && !TextUtils.isEmpty(serialNo);
    }
}
