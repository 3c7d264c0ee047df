/*
 * Renders one bill row by inflating the item layout into itself and filling it from a Payment.
 * Either the payment constructor or XML inflation calls init, which replaces the children, binds
 * the views and runs setUI; setPatments swaps in another payment and rebinds without inflating
 * again. setUI maps the first five detail strings to label/value pairs by position and shows a
 * badge for unread bills. It then either wires a pay action that opens the cashier screen or shows
 * a paid label.
 */
package com.health.patient.payment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.health.patient.IntentUtils;
import com.evtario.patientbase.bean.Payment;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

import java.util.List;

public class PaymentItemView extends SNSItemView {

	private TextView mProjectTitleTextView;
	private TextView mProjectTextView;
	private TextView mCardTitleTextView;
	private TextView mCardTextView;
	private TextView mDepartmentTitleTextView;
	private TextView mDepartmentTextView;
	private TextView mTimeTitleTextView;
	private TextView mTimeTextView;
	private TextView mCostTitleTextView;
	private TextView mCostTextView;
	private TextView mNewlyTextView;
	private TextView mFunctionTextView;
	private Payment mPayment;


	public PaymentItemView(Context context) {
		super(context);
	}

	public PaymentItemView(Context context, Payment payment) {
		this(context);
		this.mPayment = payment;
		init();
	}

	public void setPatments(Payment payment){
		this.mPayment = payment;
		setUI();
	}

	public Payment getPayment(){
		return mPayment;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		init();
	}

	private void init() {

		// Clearing first means a repeated init replaces the inflated layout instead of stacking a
		// second copy.
		removeAllViews();
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_payment_item, null);
		addView(convertView);
		mProjectTitleTextView = (TextView) findViewById(R.id.project_title);
		mProjectTextView = (TextView) findViewById(R.id.project);
		mCardTitleTextView = (TextView) findViewById(R.id.card_title);
		mCardTextView = (TextView) findViewById(R.id.card);
		mDepartmentTitleTextView = (TextView) findViewById(R.id.department_title);
		mDepartmentTextView = (TextView) findViewById(R.id.department);
		mTimeTitleTextView = (TextView) findViewById(R.id.time_title);
		mTimeTextView = (TextView) findViewById(com.seldafen.R.id.time);
		mCostTitleTextView = (TextView) findViewById(R.id.cost_title);
		mCostTextView = (TextView) findViewById(R.id.cost);
		mFunctionTextView = (TextView) findViewById(R.id.function);
		mNewlyTextView = (TextView) findViewById(R.id.newly);


		setUI();
	}

	private void setUI(){

		// With no payment set, the views keep whatever text they already had.
		if(mPayment != null) {

			if(mPayment.isRead()){
			    mNewlyTextView.setVisibility(View.GONE);
            }else{
			    mNewlyTextView.setVisibility(View.VISIBLE);
            }

			String[] arrays = null;
			String key = "";
			String value = "";
			// Entries are positional (0 project, 1 card, 2 department, 3 time, 4 cost) and
			// anything beyond index 4 is ignored; an empty entry or one without a colon is
			// skipped, so its pair keeps earlier text.
			List<String> details = mPayment.getDetail_array();
			for(int i=0; i<details.size();i++){

				String item = details.get(i);

				if(TextUtils.isEmpty(item) || !item.contains(":"))
					continue;

				// With {"Dept":"A:1"}, stripping quotes and braces gives Dept:A:1, and the limit
				// of 2 splits it into key "Dept" and value "A:1", so colons inside the value
				// survive.
				arrays = item.replaceAll("\"","").replaceAll("\\{","").replaceAll("\\}","").split(":",2);
				key = arrays[0];
				value = arrays[1];

				switch(i){
					case 0:
						mProjectTitleTextView.setText(key);
						mProjectTextView.setText(value);
						break;
					case 1:
						mCardTitleTextView.setText(key);
						mCardTextView.setText(value);
						break;
					case 2:
						mDepartmentTitleTextView.setText(key);
						mDepartmentTextView.setText(value);
						break;
					case 3:
						mTimeTitleTextView.setText(key);
						mTimeTextView.setText(value);
						break;
					case 4:
						mCostTitleTextView.setText(key);
						mCostTextView.setText(value);
						break;
				}
			}

			// Only status 0 gets the pay action; every other value renders as paid.
			if(mPayment.getPayment_status() == 0){
				// A recycled row may still have a paid row's look.
				mFunctionTextView.setBackgroundResource(R.color.primary);
				mFunctionTextView.setTextColor(Color.WHITE);
				mFunctionTextView.setText(mContext.getText(R.string.payment_unpaid));
				mFunctionTextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// pay stays null when the cost entry is missing or lacks the expected key,
						// and the cashier screen is still opened, with a null amount.
						String pay = null;
						List<String> detail = mPayment.getDetail_array();
						// the amount is the fifth detail entry
						if (detail!= null && detail.size() > 4) {

							String payMoney = detail.get(4);
							if (payMoney.contains("费用") && payMoney.contains(":")){
								// For {"费用":"12.5元"}, stripping quotes, braces and the unit gives
								// 费用:12.5, so the amount passed on is "12.5".
								String[] ss  = payMoney.replaceAll("\"","").replaceAll("\\{","").replaceAll("\\}","").replace("元","").split(":", 2);
								try{
									pay = ss[1];
								}catch(Exception e){
									Logger.e("Payment", "Abnormal payment amount");
								}
							}

						}

						// The time sent is the text currently shown in the row, which setUI filled
						// from detail entry 3.
						IntentUtils.gotoCashierActivity(mContext, mPayment.getCard_id(), mPayment.getPayment_id(), "2",
								pay, mPayment.getCard_money(), mTimeTextView.getText().toString());
					}
				});

			}else{
				// A recycled row may still hold an unpaid row's listener.
				mFunctionTextView.setOnClickListener(null);
				mFunctionTextView.setBackgroundColor(Color.TRANSPARENT);
				mFunctionTextView.setTextColor(Color.GRAY);
				mFunctionTextView.setText(mContext.getText(R.string.payment_payed));
			}
		}
	}
}
