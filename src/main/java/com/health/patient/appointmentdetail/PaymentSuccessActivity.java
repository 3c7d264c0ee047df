/*
 * Shows the outcome of a payment that comes back from the cashier. onCreate reads the raw
 * pay_result JSON, the pay type and the time from the extras and takes the "data" object. It sets
 * mIsSuccess only when result_flag equals the success constant. initTitle and refreshUI then pick
 * success, waiting or failure from the flag and the pay type. Back and the home button both lead
 * to the home screen through IntentUtils.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;

public class PaymentSuccessActivity extends PatientBaseActivity {
    private String mResult;

    private String mType;
    private String mTime;

    private JSONObject mData;
    private boolean mIsSuccess;


    private LinearLayout mLayoutPaySuccess;
    private ImageView mHintIcon;
    private TextView mTextPayResult;
    private TextView mAppointmentTime;
    private TextView mPayType;
    private TextView mAppointmentPrompt;

    private long mLastTime;


    private String result_flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        Bundle bd = getIntent().getExtras();
        if(bd != null){
            mTime = bd.getString("cashier:time");
            mResult = bd.getString("pay_result");
            mType = bd.getString("pay_type");

            // A missing pay_result finishes the screen and returns before anything tries to parse
            // it.
            if(mResult == null){
                Logger.e("mResult info is null");
                finish();
                return;
            }
        }
        mData = JSONObject.parseObject(mResult).getJSONObject("data");
        // result_flag "0" means paid; "3" with an Alipay payment means the status is still pending
        result_flag =mData.getString("result_flag");
        // mIsSuccess is true only when result_flag equals the success constant; every other flag,
        // null included, counts as not paid.
        if(TextUtils.equals(CommonConstantDef.API_VALUE_PAY_SUCCESS,result_flag)){
            mIsSuccess = true;
        }else{
            mIsSuccess = false;
        }
        initTitle();
        initView();
        refreshUI();
    }


    private void initTitle(){
        if(mIsSuccess){
            decodeSystemTitle(R.string.title_pay_success, backClickListener);
        }else{
            // The not-paid case splits two ways: the no-result flag with an Alipay payment shows a
            // waiting title, and anything else shows a failure title. refreshUI picks its icon the
            // same way.
            if (TextUtils.equals(result_flag,CommonConstantDef.API_VALUE_THIRD_PARTY_PAY_NO_RESULT) &&TextUtils.equals(mType,"pay_zhifubao")){
                decodeSystemTitle(R.string.title_pay_waiting, backClickListener);
            }else{
                decodeSystemTitle(R.string.title_pay_fail, backClickListener);
            }
        }
    }


    private void initView(){
        mLayoutPaySuccess = (LinearLayout)findViewById(R.id.layout_pay_success);
        mHintIcon = (ImageView)findViewById(R.id.iv_pay_status);
        mTextPayResult = (TextView)findViewById(R.id.tv_pay_result);
        mAppointmentTime = (TextView)findViewById(R.id.appointment_time);
        mPayType = (TextView)findViewById(R.id.pay_type);
        mAppointmentPrompt = (TextView)findViewById(R.id.appointment_prompt);
    }

    public void backHome(View v){
        // The report gets the previous tap time, 0 on the first tap, and then mLastTime is set to
        // now for the next tap.
        StatisticsUtils.reportViewRegisterSuccessBackHome(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        IntentUtils.navigateToHome(this);
    }


    private void refreshUI(){
        if(mIsSuccess){
            mLayoutPaySuccess.setVisibility(View.VISIBLE);
            mHintIcon.setBackgroundResource(R.drawable.icon_pay_success);
            mTextPayResult.setText(mData.getString("result_txt"));
            mAppointmentTime.setText(mTime);
            // Only "pay_zhifubao" shows the Alipay label; any other type shows the card label.
            if(TextUtils.equals(mType,"pay_zhifubao")){
                mPayType.setText(R.string.hint_pay_type_zhifubao);
            }else{
                mPayType.setText(R.string.hint_pay_type_card);
            }
            JSONArray array = mData.getJSONArray("prompt_array");
            // The hint comes first, then each prompt through the item format with a 1-based index,
            // so two prompts get numbers 1 and 2, and the joined text is rendered as HTML. With no
            // prompt_array the prompt view is left untouched.
            if(array != null){
                StringBuffer sb = new StringBuffer();
                sb.append(getString(R.string.hint_pay_success));
                for(int i = 0; i < array.size(); i++){
                    sb.append(String.format(getString(R.string.appointment_prompt_dialog_item),i + 1, array.getString(i)));
                }
                mAppointmentPrompt.setText(Html.fromHtml(sb.toString()));
            }
        }else{
            mLayoutPaySuccess.setVisibility(View.GONE);
            mTextPayResult.setText(mData.getString("result_txt"));
            if (TextUtils.equals(result_flag,CommonConstantDef.API_VALUE_THIRD_PARTY_PAY_NO_RESULT) &&TextUtils.equals(mType,"pay_zhifubao")){
                mHintIcon.setBackgroundResource(R.drawable.icon_pay_waiting);
            }else {
                mHintIcon.setBackgroundResource(R.drawable.icon_pay_failed);
            }
        }
    }

    @Override
    protected void backEvent() {
        IntentUtils.navigateToHome(this);
    }

    @Override
    public void onBackPressed() {
        backEvent();
    }

}
