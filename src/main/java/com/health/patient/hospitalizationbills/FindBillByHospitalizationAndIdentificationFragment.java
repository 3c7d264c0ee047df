/*
 * Shows a form that prefills the hospitalization number and the second field from values stored
 * for the last logged-in account. A click on the query button reports to statistics with the
 * previous click time. It then checks both trimmed values and hands them to the host
 * QueryHospitalizationBillActivity, reached through a weak reference set in onAttach. If the exam
 * from_type is in the arguments, the button shows the appointment label instead.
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

/**
 * Bill lookup by hospitalization number plus the identity card number typed in the serial_no
 * field, sent as query type "5".
 */
public class FindBillByHospitalizationAndIdentificationFragment extends BaseFragment {
    private EditText hospitalization_no;
    /**
     * The layout's serial_no field; here it holds the identity card number, though it is prefilled
     * with the stored serial number.
     */
    private EditText serial_no;
    private String mHospitalizationNo;
    /**
     * Last trimmed identity card value, sent as the seventh argument of query.
     */
    private String identityCard;
    private WeakReference<QueryHospitalizationBillActivity> mActivityWeakReference;
    /**
     * Time of the previous query click for the statistics report; zero before the first click.
     */
    private long mLastTime;

    /**
     * Arguments are required, because onCreateView reads "from_type" from them.
     */
    static FindBillByHospitalizationAndIdentificationFragment newInstance(Bundle args) {
        FindBillByHospitalizationAndIdentificationFragment fragment = new FindBillByHospitalizationAndIdentificationFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_find_bill_hospitalization_by_identification, container, false);
        hospitalization_no = (EditText) rootView.findViewById(R.id.hospitalization_no);
        String hospitalizationNo = AppSharedPreferencesHelper.getHospitalizationNumber(IntentUtils.getLastLoginAccount());
        // An empty stored number leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(hospitalizationNo)) {
            hospitalization_no.setText(hospitalizationNo);
            UiUtils.moveCursorEndForEditText(hospitalization_no);
        }
        serial_no = (EditText) rootView.findViewById(R.id.serial_no);
        serial_no.setText(AppSharedPreferencesHelper.getSerialNumbe(IntentUtils.getLastLoginAccount()));
        TextView query = (TextView) rootView.findViewById(com.health.im.R.id.query);
        // Arguments must be supplied through newInstance; an exam "from_type" changes the
        // button text.
        String from_type = getArguments().getString("from_type");
        if (TextUtils.equals(CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM, from_type)) {
            query.setText(R.string.dialog_btn_appointment);
        }
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.reportMedicalBillQuery(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                // If the activity is gone, the click only reports statistics and nothing is
                // queried.
                QueryHospitalizationBillActivity activity = mActivityWeakReference.get();
                if (activity != null) {
                    mHospitalizationNo = hospitalization_no.getText().toString().trim();
                    identityCard = serial_no.getText().toString().trim();
                    // An empty trimmed value in either field shows a dialog worded for the
                    // hospitalization-and-identification lookup, and no query is sent.
                    if (!verificationInput(mHospitalizationNo, identityCard)) {
                        activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_hospitalization_identification));
                        return;
                    }
                    // The hospitalization number goes fourth and the identity card seventh. The
                    // serial-number and mobile slots stay null.
                    activity.query(CommonConstantDef.API_VALUE_GET_INPATIENT_LIST_WITH_HOS_IDENTIFICATION, null, null, mHospitalizationNo, null, null, identityCard);
                }
            }
        });
        return rootView;
    }

    /**
     * True only when both values are non-null and non-empty.
     */
    private boolean verificationInput(String hospitalizationNo, String identityCard) {
        return !TextUtils.isEmpty(hospitalizationNo)
                && !TextUtils.isEmpty(identityCard);
    }
}
