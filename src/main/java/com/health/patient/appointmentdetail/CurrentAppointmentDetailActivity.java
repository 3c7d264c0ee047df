/*
 * Shows one appointment's details and lets the patient pay for it. onCreate reads from_type,
 * appointment_id and an Appointment parcel from the extras and sets the pay button row's
 * visibility from them. It then asks the presenter for the registration detail by id and
 * appointment type. The presenter calls back either getAppointmentDetailFinish, which parses the
 * detail into mAppointmentDetail and fills the views, or setHttpException, and on either failure
 * the button row is hidden. payAppointment checks the detail in a fixed order before opening the
 * cashier.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentDetail;
import com.evtario.patientbase.currentappointmentdetail.GetCurrentAppointmentDetailPresenter;
import com.evtario.patientbase.currentappointmentdetail.GetCurrentAppointmentDetailPresenterImpl;
import com.evtario.patientbase.currentappointmentdetail.GetCurrentAppointmentDetailView;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class CurrentAppointmentDetailActivity extends PatientBaseActivity implements GetCurrentAppointmentDetailView {
    private static final String TAG = CurrentAppointmentDetailActivity.class.getSimpleName();
    private TextView current_appointment_time_content;
    private TextView current_appointment_doctor_content;
    private TextView current_appointment_department;
    private TextView txt_current_cost_label;
    private TextView current_appointment_cost;
    private TextView current_appointment_type;
    private TextView visist_content;
    private TextView txt_prompt;
    private LinearLayout layout_btn;
    private String mID;
    private String mFromType;
    /**
     * from_type values read from the extras; they decide the pay button row in initView and
     * whether backEvent lets the user leave.
     */
    public static final String DETAIL_FROM_TYPE_PENDING_APPOINTMENT = "my_pending_appointment";
    public static final String DETAIL_FROM_TYPE_END_APPOINTMENT = "my_end_appointment";
    private AppointmentDetail mAppointmentDetail;
    private Appointment mAppointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_appointment_detail);
        Bundle bd = getIntent().getExtras();
        if(bd != null){
            mFromType = bd.getString("from_type");
            mID = bd.getString("appointment_id");
            // The "appointment_info" parcel is required: onCreate reads its type and initView
            // reads its payment status.
            mAppointment = bd.getParcelable("appointment_info");
        }
        // initTitle and initView run after the extras are read, because initView picks the button
        // row's visibility from mFromType and mAppointment.
        initTitle();
        initView();

        // The request uses the id and the appointment's type; its reply comes back through
        // getAppointmentDetailFinish or setHttpException.
        GetCurrentAppointmentDetailPresenter mGetAppointmentDetailPresenter = new GetCurrentAppointmentDetailPresenterImpl(this, this);
        mGetAppointmentDetailPresenter.getRegisterAppointmentDetail(mID, mAppointment.getType());
    }


    private void initTitle(){
        decodeSystemTitle(R.string.title_current_appointment_detail, backClickListener);
    }


    private void initView(){
        current_appointment_time_content = (TextView)findViewById(R.id.current_appointment_time_content);
        current_appointment_doctor_content = (TextView)findViewById(R.id.current_appointment_doctor_content);
        current_appointment_department = (TextView)findViewById(R.id.current_appointment_department);
        txt_current_cost_label = (TextView)findViewById(R.id.txt_current_cost_label);
        current_appointment_cost = (TextView)findViewById(R.id.current_appointment_cost);
        current_appointment_type = (TextView)findViewById(R.id.current_appointment_type);
        visist_content  = (TextView)findViewById(R.id.visist_content);
        txt_prompt  = (TextView)findViewById(R.id.txt_prompt);
        layout_btn = (LinearLayout)findViewById(R.id.layout_btn);
        // Any from_type other than the two constants leaves layout_btn at its layout default.
        if(DETAIL_FROM_TYPE_PENDING_APPOINTMENT.equals(mFromType)){//待支付状态
            if(mAppointment.getPayment_status() == 1){//已完成状态
                layout_btn.setVisibility(View.GONE);
            }else{
                layout_btn.setVisibility(View.VISIBLE);
            }
        }else if(DETAIL_FROM_TYPE_END_APPOINTMENT.equals(mFromType)){//结束状态
            layout_btn.setVisibility(View.GONE);
        }
    }


    /**
     * Runs only once mAppointmentDetail is parsed. Doctor name and title are joined by four
     * spaces, and the cost gets a "¥" prefix, so a reg_cost of 12.5 shows as "¥12.5".
     */
    private void refreshUI(){
        current_appointment_time_content.setText(mAppointmentDetail.getTime());
        current_appointment_doctor_content.setText(mAppointmentDetail.getDoctor_name()+"    " + mAppointmentDetail.getDoctor_title());
        current_appointment_type.setText(mAppointmentDetail.getReg_class());
        txt_current_cost_label.setVisibility(View.VISIBLE);
        current_appointment_cost.setText("¥"+mAppointmentDetail.getReg_cost());
        current_appointment_department.setText(mAppointmentDetail.getDepartment_name());
        StringBuilder str = new StringBuilder();
        str.append(mAppointmentDetail.getPatient_name()).append("  ").append(mAppointmentDetail.getTelephone());
        visist_content.setText(str.toString());
        List<String> prompt = mAppointmentDetail.getPrompt_array();
        // With a null prompt list txt_prompt keeps its layout text. Otherwise it gets the tip
        // title and then one line per item, each ending in a newline, so two items give three
        // lines plus a trailing newline.
        if(prompt != null){
            StringBuffer sb = new StringBuffer();
            sb.append(getResources().getString(R.string.appointment_tip_title)).append('\n');
            for(int i = 0; i < prompt.size(); i++){
                sb.append(prompt.get(i)).append('\n');
            }
            txt_prompt.setText(sb.toString());
        }
    }


    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void getAppointmentDetailFinish(String result) {
        // A result without "data" makes data null and data.toJSONString() throws; a failed bean
        // parse is logged and hides the pay buttons, since no detail is there to pay from.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        mAppointmentDetail = JSonUtils.parseObjectWithoutException(data.toJSONString(), AppointmentDetail.class);
        if (mAppointmentDetail == null) {
            Logger.e(TAG, "getAppointmentDetailFinish, invalid appointment model result = " + result);
            layout_btn.setVisibility(View.GONE);
        }else{
            refreshUI();
        }
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
        layout_btn.setVisibility(View.GONE);
    }



    public void payAppointment(View v){
        // Checks run in this order, and the first match shows its dialog and stops: deleted card,
        // same-day payment not allowed, missing card number, missing appointment id. The cashier
        // opens only when all four pass.
        if(mAppointmentDetail.getCard_delete() == AppointmentDetail.STATUS_DELETED){
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_error_with_card_deleted);
        }else if(mAppointmentDetail.getCan_curr_day_pay() == AppointmentDetail.STATUS_CAN_NOT_PAY){
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_not_support_not_today);
        }else if (TextUtils.isEmpty(mAppointmentDetail.getCard_no())){
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_not_support_no_card);
        }else if (StringUtil.isEmpty(mID)){
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_appointment_id_null);
        } else{
            // Type "0" pays as a current registration; every other type, null too, as a registration.
            String payType = CommonConstantDef.API_VALUE_PAY_REGISTER;
            if(TextUtils.equals(mAppointment.getType(),"0")){
                payType = CommonConstantDef.API_VALUE_PAY_CURRENT_REGISTER;
            }
            // The cashier gets the card id, appointment id, pay type, reg cost, card money and
            // time, in that order.
            IntentUtils.gotoCashierActivity(this,
                                            mAppointmentDetail.getCard_id(),
                                            mID,
                                            payType,
                                            mAppointmentDetail.getReg_cost(),
                                            mAppointmentDetail.getCard_money(),
                                            mAppointmentDetail.getTime());
        }

    }

    @Override
    public void onBackPressed() {
        backEvent();
    }

    @Override
    protected void backEvent() {
        if(DETAIL_FROM_TYPE_PENDING_APPOINTMENT.equals(mFromType) || DETAIL_FROM_TYPE_END_APPOINTMENT.equals(mFromType)){
            super.backEvent();
        }
    }




}
