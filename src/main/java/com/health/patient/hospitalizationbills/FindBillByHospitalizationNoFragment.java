/*
 * Shows a form for looking up inpatient bills by hospitalization number alone. It uses the shared
 * hospitalization layout with its serial-number row hidden. The number is prefilled from the value
 * stored for the last logged-in account. A query click reports to statistics with the previous
 * click time, rejects an empty trimmed number with a verification dialog and otherwise calls the
 * host activity's query. The host is reached through a weak reference set in onAttach.
 */
package com.health.patient.hospitalizationbills;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.UiUtils;

import java.lang.ref.WeakReference;

public class FindBillByHospitalizationNoFragment extends BaseFragment {
    private String mHospitalizationNo;
    private WeakReference<QueryHospitalizationBillActivity> mActivityWeakReference;
    /**
     * Time of the previous query click for the statistics report; zero before the first click.
     */
    private long mLastTime;

    /**
     * Takes no arguments, and onCreateView reads none.
     */
    static FindBillByHospitalizationNoFragment newInstance() {
        return new FindBillByHospitalizationNoFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof QueryHospitalizationBillActivity) {
            // Only a QueryHospitalizationBillActivity host sets the reference that the click
            // handler reads.
            mActivityWeakReference = new WeakReference<>((QueryHospitalizationBillActivity) activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_bill_hospitalization, container, false);
        // Declared final so the click listener can read it, since it is a local rather than a
        // field.
        final EditText hospitalization_no = (EditText) rootView.findViewById(R.id.hospitalization_no);
        RelativeLayout serial_no_panel = (RelativeLayout) rootView.findViewById(R.id.serial_no_panel);
        // Hides the serial-number row of the shared layout, because this lookup uses the
        // hospitalization number only.
        serial_no_panel.setVisibility(View.GONE);
        String hospitalizationNo = AppSharedPreferencesHelper.getHospitalizationNumber(IntentUtils.getLastLoginAccount());
        if (!TextUtils.isEmpty(hospitalizationNo)) {
            hospitalization_no.setText(hospitalizationNo);
            UiUtils.moveCursorEndForEditText(hospitalization_no);
        }
        EditText serial_no = (EditText) rootView.findViewById(R.id.serial_no);
        // The hidden serial field is still filled from preferences, but the click handler never
        // reads it.
        serial_no.setText(AppSharedPreferencesHelper.getSerialNumbe(IntentUtils.getLastLoginAccount()));
        TextView query = (TextView) rootView.findViewById(com.health.im.R.id.query);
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
                    // Trimming first means a number made of only spaces counts as empty and brings
                    // up the dialog.
                    if (isInputEmpty(mHospitalizationNo)) {
                        activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_hospitalization_no));
                        return;
                    }
                    // Only the hospitalization number is sent, in the fourth argument; every other
                    // slot is null.
                    activity.query(CommonConstantDef.API_VALUE_GET_INPATIENT_LIST_WITH_HOS_NUM, null, null, mHospitalizationNo, null, null, null);
                }
            }
        });
        return rootView;
    }

    /**
     * True when the value is null or empty.
     */
    private boolean isInputEmpty(String hospitalizationNo) {
        return TextUtils.isEmpty(hospitalizationNo);
    }
}
