/*
 * Shows a hospital detail screen built from two fragments. It reads hospital_info and an optional
 * title from the intent extras and finishes when the hospital info is missing. Otherwise it sets
 * the title, then adds, in one transaction, a hospital info fragment built from the hospital's
 * guid to the title container and a common-list fragment to the content area. The activity acts as
 * the list fragment's callback and opens the hospital info page only for items of type 4.
 */
package com.health.patient.hosdetail.news;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.health.patient.IntentUtils;
import com.health.patient.commonlistissued.CommonListIssuedFragment;
import com.evtario.appbase.bean.CommonList;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class NewHosDetailActivity extends PatientBaseActivity implements CommonListIssuedFragment.IHandleCommonListIssuedCallback {

    private HospitalInfo mInfo;
    private String mTitle;

    /**
     * Extra key for an optional title that overrides the hospital name.
     */
    public static final String INTENT_PARAM_KEY_TITLE = "activity_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hos_detail);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("hospital_info");
            mTitle = bd.getString(INTENT_PARAM_KEY_TITLE);
        }
        if (mInfo == null) {
            Logger.e("hos info is null");
            finish();
        } else {
            initTitle();
            String hosGuid = mInfo.getGuid();
            // Uses getGuid and falls back to getHospital_guid when it is empty, the same as
            // HosDetailV3Activity.
            if (StringUtil.isEmpty(hosGuid)) {
                hosGuid = mInfo.getHospital_guid();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(com.seldafen.R.id.title, NewHosInfoFragment.newInstance(hosGuid));
            CommonListIssuedFragment fragment = CommonListIssuedFragment.newInstance("", 0);
            // Registered before commit, so the fragment can report handled items back to this
            // activity.
            fragment.setHandleCommonListIssuedCallback(this);
            transaction.add(R.id.content, fragment);
            transaction.commit();
        }
    }

    private void initTitle() {
        // An empty or absent title extra falls back to the hospital's name.
        if (StringUtil.isEmpty(mTitle)) {
            decodeSystemTitle(mInfo.getName(), backClickListener);
        } else {
            decodeSystemTitle(mTitle, backClickListener);
        }
        setShowTitlePrompt(true);
    }

    @Override
    public void onHandleCommonListIssued(CommonList commonlist) {
        // 类型4跳转医院信息页
        if (4 == commonlist.getType()) {
            // Items of any other type are ignored here.
            IntentUtils.gotoHospitalInfoActivity(this, mInfo);
        }
    }
}
