/*
 * Reads a HospitalInfo from the "hospital_info" extra and takes its guid, falling back to
 * hospital_guid when guid is empty. It titles the screen with the hospital name, or a default
 * title when the name is empty, and adds NewHosInfoFragment for that guid to its container.
 */
package com.health.patient.hosdetail.news;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.seldafen.util.StringUtil;

/**
 * Hosts the hospital's info (NewHosInfoFragment) for the "hospital_info" extra.
 */
public class HospitalInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // The extra is required: without it info is null and the next line throws.
        HospitalInfo info = getIntent().getParcelableExtra("hospital_info");
        String hosGuid = info.getGuid();
        if (StringUtil.isEmpty(hosGuid)) {
            hosGuid = info.getHospital_guid();
        }
        decodeSystemTitle(StringUtil.isEmpty(info.getName()) ? getString(R.string.galberex_title_hospital_detail)
                : info.getName(), backClickListener);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, NewHosInfoFragment.newInstance(hosGuid))
                .commit();
    }
}
