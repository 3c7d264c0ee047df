/*
 * Renders a bill query result that arrives as a PatientBillListModel in the intent extra
 * "bundle_hosptailization_bill". No request is made here, and every value shown comes from that
 * extra. onCreate sets the layout and title, then fills the patient header, the prompt block and
 * one inflated row per bill, in that order. Tapping a row opens HospitalizationBillDetailActivity
 * with that bill's id under "bill_id".
 */
package com.health.patient.hospitalizationbills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.BillArray;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.galberex.center.R;
import com.health.patient.hospitalizationdetail.HospitalizationBillDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 住院账单：展示查询到的账单（患者、余额、提示和每一笔账单），点击一笔账单查看明细
 */
public class HospitalizationBillActivity extends PatientBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospitalization_bill);
		decodeSystemTitle(R.string.hospitalization_bill_title, backClickListener);

		// The extra is required: if it is absent, model is null and the first getter in initHeader
		// throws.
		PatientBillListModel model = (PatientBillListModel) getIntent().getSerializableExtra("bundle_hosptailization_bill");
		initHeader(model);
		initPrompt(model);
		initBillList(model.getBillArray());
	}

	private void initHeader(PatientBillListModel model) {
		((TextView) findViewById(R.id.bill_patient_name)).setText(model.getName());
		((TextView) findViewById(R.id.bill_in_hospital_status)).setText(model.isInHospital()
				? R.string.bill_in_hospital : R.string.bill_out_of_hospital);
		((TextView) findViewById(R.id.bill_patient_info)).setText(getString(R.string.bill_patient_info,
				model.getInPatientNo(), model.getDept_name(), model.getInDate()));
		((TextView) findViewById(R.id.bill_balance_amount)).setText(getString(R.string.bill_balance_amount,
				model.getBalanceAmount()));
		((TextView) findViewById(R.id.bill_count_amount)).setText(getString(R.string.bill_count_amount,
				model.getBalanceCountAmount()));
		((TextView) findViewById(R.id.bill_footer_msg)).setText(model.getFooterMsg());
	}

	private void initPrompt(PatientBillListModel model) {
		TextView promptMsg = (TextView) findViewById(R.id.bill_prompt_msg);
		// The prompt message becomes visible only when the model flags a prompt and the message is
		// non-empty. Otherwise the view keeps the visibility the layout gives it.
		if (model.isPrompt() && !TextUtils.isEmpty(model.getPromptMsg())) {
			promptMsg.setText(model.getPromptMsg());
			promptMsg.setVisibility(View.VISIBLE);
		}
		// Prompt lines come first, then config lines. Either list may be null and is then skipped.
		// The list view is still added when both lists are null.
		List<String> lines = new ArrayList<String>();
		if (model.getPromptArray() != null) {
			lines.addAll(model.getPromptArray());
		}
		if (model.getConfig_info() != null) {
			lines.addAll(model.getConfig_info());
		}
		((LinearLayout) findViewById(R.id.bill_prompt_ll)).addView(ViewUtil.createListView(this, null, null, lines,
				ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT));
	}

	private void initBillList(List<BillArray> bills) {
		LinearLayout billList = (LinearLayout) findViewById(R.id.bill_list_ll);
		// A null or empty bill list shows the no-record view and leaves the list container empty.
		if (bills == null || bills.isEmpty()) {
			findViewById(R.id.bill_no_record).setVisibility(View.VISIBLE);
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		for (final BillArray bill : bills) {
			// Passing the container as parent with attachToRoot false gives the row the
			// container's layout params, while addView below attaches it exactly once.
			View row = inflater.inflate(R.layout.item_hospitalization_bill, billList, false);
			((TextView) row.findViewById(R.id.bill_name)).setText(bill.getBill_name());
			((TextView) row.findViewById(R.id.bill_date)).setText(bill.getBill_date());
			((TextView) row.findViewById(R.id.bill_money)).setText(getString(R.string.bill_money, bill.getMoney()));
			// The loop variable is final, so each row's listener captures its own bill. For
			// example, tapping the second row sends the second bill's id.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("bill_id", bill.getBill_id());
					startActivityBase(HospitalizationBillDetailActivity.class, bundle);
				}
			});
			billList.addView(row);
		}
	}
}
