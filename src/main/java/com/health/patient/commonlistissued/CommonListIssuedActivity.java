/*
 * Shows one column of the common list full screen. The title from the extras goes to the title
 * bar, and a CommonListIssuedFragment for the id path and type fills the fragment container.
 */
package com.health.patient.commonlistissued;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;

/**
 * Hosts a CommonListIssuedFragment for the id path, type and title of the extras.
 */
public class CommonListIssuedActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // The extras are put in by IntentUtils.gotoCommonListIssued; starting this activity
        // without extras leaves bd null, and onCreate then fails.
        Bundle bd = getIntent().getExtras();
        decodeSystemTitle(bd.getString(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_TITLE), backClickListener);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, CommonListIssuedFragment.newInstance(
                        bd.getString(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_IDPATH),
                        bd.getInt(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_TYPE)))
                .commit();
    }
}
