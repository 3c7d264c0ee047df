/*
 * Hosts the find-doctor department screen. onCreate reads the optional from_type extra, loads this
 * screen's configuration list, sets up the title bar and then adds one department fragment into
 * content_ll. The configuration list chooses the fragment class and, when no from_type is given,
 * whether the title gets a back icon. The from_type value decides the title text and whether a
 * notice button opens a web page.
 */
package com.health.patient.tabsearch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.health.patient.hosdetail.HosDepartmentFragment;
import com.health.patient.hosdetail.HosDepartmentListFragment;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.SystemTitle;

import java.util.List;

public class TabSearchDoctorActivity extends PatientBaseActivity {
	private List<String> mActivityConfigs;
	private String fromtype;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_search_doctor);
		if (getIntent().getExtras() != null) {
			fromtype = getIntent().getExtras().getString("from_type");
		}
		mActivityConfigs = PatientUtil.getActivityConfigs(this, "TabSearchDoctorActivity");
		initTitle();
		Fragment firstFragment;
		// initTitle runs before this point and may clear fromtype, so the fragment gets the value
		// left after that step; for example, from_attention_doctor reaches the fragment as an
		// empty string.
		if (mActivityConfigs.contains("HosDepartmentListFragment")) {
			firstFragment = HosDepartmentListFragment.newInstance(PatientUtil.getHospitalGuid(),
					fromtype);
		} else {
			firstFragment = HosDepartmentFragment.newInstance(PatientUtil.getHospitalGuid(),
					fromtype);
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.content_ll, firstFragment);
		transaction.commit();
	}
	private void initTitle() {
		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		setShowTitlePrompt(true);
		if (StringUtil.isEmpty(fromtype)) {
			if (mActivityConfigs.contains("TitleBackIcon")) {
				decodeSystemTitle(R.string.tab_find_doctor, backClickListener);
			} else {
				systemTitle.setTitle(getString(R.string.tab_find_doctor));
			}
		} else {
			if (TextUtils.equals(fromtype, "from_current_appointment")) {
				decodeSystemTitle(R.string.title_current_department_info, backClickListener);
			} else if (TextUtils.equals(fromtype, "from_attention_doctor")) {
				decodeSystemTitle(R.string.tab_find_doctor, backClickListener);
				// Cleared so that later reads, including the fragment created in onCreate, treat
				// this entry like a plain search.
				fromtype = "";
			} else {
				decodeSystemTitle(R.string.title_department_info, backClickListener);
				// Only this branch adds the action button, so gotoWebview runs only when fromtype
				// is neither from_current_appointment nor from_attention_doctor.
				overrideTitleActionBtn(R.string.appointment_prompt_dialog_title, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoWebview();
					}
				});
			}
		}
	}
	private void gotoWebview(){
		String url = null;
		String title = null;
		// Picks the notice URL and title by entry: from_current_appointment opens the
		// current-appointment notice, from_appointment opens the appointment notice, and any other
		// value leaves both null when they are passed on.
		if(TextUtils.equals(fromtype, "from_current_appointment")){
			url = SystemFunction.getCurrentAppointNoticeUrl();
			title = getString(R.string.guahao_prompt_dialog_title);
		}else if(TextUtils.equals(fromtype, "from_appointment")){
			url = SystemFunction.getAppointNoticeUrl();
			title = getString(R.string.appointment_prompt_dialog_title);
		}
		PatientUiUtils.gotoWebViewActivity(this, title, url);	
	}
}
