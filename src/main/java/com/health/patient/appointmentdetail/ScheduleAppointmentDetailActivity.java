/*
 * Shows one scheduled appointment and lets the patient cancel it or pay for it. onCreate reads the
 * appointment id and an optional Appointment from the intent, loads this screen's config flags,
 * binds the views, then asks the detail presenter for the record. getAppointmentDetailFinish
 * parses the reply into mAppointmentDetail, and refreshUI fills the fields and decides which
 * buttons show. The pay and cancel handlers read mAppointmentDetail, so they rely on the detail
 * having loaded first. A successful cancel hides the buttons and posts a refresh event carrying
 * the updated Appointment.
 */
package com.health.patient.appointmentdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.appointmentdetail.GetAppointmentDetailPresenter;
import com.evtario.patientbase.appointmentdetail.GetAppointmentDetailPresenterImpl;
import com.evtario.patientbase.appointmentdetail.GetAppointmentDetailView;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentDetail;
import com.evtario.patientbase.cancelappointment.CancelAppointmentPresenter;
import com.evtario.patientbase.cancelappointment.CancelAppointmentPresenterImpl;
import com.evtario.patientbase.cancelappointment.CancelAppointmentView;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

public class ScheduleAppointmentDetailActivity extends PatientBaseActivity implements CancelAppointmentView, GetAppointmentDetailView {

    private static final String TAG = ScheduleAppointmentDetailActivity.class.getSimpleName();

    /**
     * Appointment id from the "appointment_id" extra. It is used to load the detail and is also
     * the id passed to the cashier when paying; it stays null when the intent has no extras.
     */
    private String mID;

    private CancelAppointmentPresenter mCancelAppointmentPresenter;

    private TextView appointment_time_content;
    private TextView appointment_doctor_content;
    private TextView service_type_content;
    private TextView visist_content;
    private TextView cancel_btn;
    private LinearLayout layout_btn;

    /**
     * Parsed server record, null until getAppointmentDetailFinish gets a usable reply and still
     * null if parsing fails.
     */
    private AppointmentDetail mAppointmentDetail;
    /**
     * Optional list item from the "appointment_info" extra; it is only used to post a refresh
     * event after a cancel.
     */
    private Appointment mAppointment;
    /**
     * Built on the first cancel request and reused by later ones.
     */
    private Dialog mConfirmDialog;
    private TextView pay_btn;
    private TextView txt_prompt;

    /**
     * Feature flags for this screen, looked up under the key "ScheduleAppointmentDetailActivity";
     * refreshButtonLayout checks it for "PayWithCard" and "cancel_appointment".
     */
    private List<String> mActivityConfigs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mID = bd.getString("appointment_id");
            mAppointment = bd.getParcelable("appointment_info");
        }

        // Must run before initView, because initView calls refreshButtonLayout, which reads this
        // list.
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "ScheduleAppointmentDetailActivity");

        initTitle();
        initView();

        mCancelAppointmentPresenter = new CancelAppointmentPresenterImpl(this, this);
        GetAppointmentDetailPresenter mGetAppointmentDetailPresenter = new GetAppointmentDetailPresenterImpl(this, this);
        // The detail request is sent at once with mID; the record comes back through
        // getAppointmentDetailFinish, which this class implements for the detail view interface.
        mGetAppointmentDetailPresenter.getRegisterAppointmentDetail(mID);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_appointment_detail, backClickListener);
    }

    private void initView() {
        appointment_time_content = (TextView) findViewById(R.id.appointment_time_content);
        appointment_doctor_content = (TextView) findViewById(R.id.appointment_doctor_content);
        service_type_content = (TextView) findViewById(R.id.service_type_content);
        visist_content = (TextView) findViewById(R.id.visist_content);
        txt_prompt = (TextView) findViewById(R.id.txt_prompt);
        layout_btn = (LinearLayout) findViewById(R.id.layout_btn);

        // The pay button's id comes from the com.health.im resource class, not from this package's
        // R.
        pay_btn = (TextView) findViewById(com.health.im.R.id.pay_btn);
        refreshButtonLayout();
    }

    /**
     * Shows each button only when its flag is in mActivityConfigs; for example, configs holding
     * only "PayWithCard" show pay and hide cancel. It also looks up cancel_btn, so it must run
     * before refreshUI touches that field.
     */
    private void refreshButtonLayout() {
        if (mActivityConfigs.contains("PayWithCard")) {
            pay_btn.setVisibility(View.VISIBLE);
        } else {
            pay_btn.setVisibility(View.GONE);
        }

        cancel_btn = (TextView) findViewById(R.id.cancel_btn);
        if (mActivityConfigs.contains("cancel_appointment")) {
            cancel_btn.setVisibility(View.VISIBLE);
        } else {
            cancel_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null mAppointmentDetail; getAppointmentDetailFinish calls it only after a
     * successful parse.
     */
    private void refreshUI() {
        appointment_time_content.setText(mAppointmentDetail.getTime());
        appointment_doctor_content.setText(mAppointmentDetail.getDoctor_name() + " "
                + mAppointmentDetail.getDepartment_name());
        service_type_content.setText(mAppointmentDetail.getReg_class());

        StringBuilder str = new StringBuilder();
        str.append(mAppointmentDetail.getPatient_name()).append("  ").append(mAppointmentDetail.getPatient_mobile());
        visist_content.setText(str.toString());

        // With a null list the prompt view keeps its layout text. Otherwise the tip title comes
        // first and each prompt follows on its own line; two prompts give three lines, each ending
        // in a newline.
        List<String> prompt = mAppointmentDetail.getPrompt_array();
        if (prompt != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(getResources().getString(R.string.appointment_tip_title))
                    .append('\n');
            for (int i = 0; i < prompt.size(); i++) {
                sb.append(prompt.get(i)).append('\n');
            }
            txt_prompt.setText(sb.toString());
        }
        // A finished or already-paid appointment hides both the button row and the cancel button.
        // Only an open, unpaid one shows the row and reapplies the config flags.
        if (AppointmentDetail.STATUS_FINISHED == mAppointmentDetail.getFinished()) {
            layout_btn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.GONE);
        } else if (mAppointmentDetail.getPayment_status() == AppointmentDetail.STATUS_PAID) {
            layout_btn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.GONE);
        } else {
            layout_btn.setVisibility(View.VISIBLE);
            refreshButtonLayout();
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
        // The model is bound from the "data" object only. A reply that cannot be bound leaves the
        // model null, which is just logged, and the screen keeps its empty fields.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        mAppointmentDetail = JSonUtils.parseObjectWithoutException(data.toJSONString(), AppointmentDetail.class);

        if (null == mAppointmentDetail) {
            Logger.e(TAG, "getAppointmentDetailFinish, invalid appointment model result = " + result);
        } else {
            refreshUI();
        }
    }

    @Override
    public void cancelAppointmentFinish(String result) {
        // After a cancel the button row is hidden, so this screen offers no further pay or cancel.
        ToastUtil.getInstance(this).makeText(R.string.appointment_status_cancel_toast);
        layout_btn.setVisibility(View.GONE);

        if (mAppointment != null) {
            // Sets the intent's Appointment to status 3 and posts it so listeners can refresh.
            // When no Appointment came with the intent, no event is sent.
            mAppointment.setStatus(3);
            postEventBus(new RefreshAppointmentEvent(mAppointment));
        }
    }

    @Override
    public void setHttpException(String error) {
        // A reported HTTP error shows the server message and also hides the button row.
        ToastUtil.getInstance(this).promptServerError(error);
        layout_btn.setVisibility(View.GONE);
    }

    public static final String DETAIL_FROM_TYPE_PENDING_APPOINTMENT = "my_pending_appointment";
    public static final String DETAIL_FROM_TYPE_END_APPOINTMENT = "my_end_appointment";

    /**
     * Reads mAppointmentDetail, so it assumes the detail has loaded. An empty appointment guid
     * shows a toast instead of the confirm dialog.
     */
    public void cancelAppointment(View v) {
        if (StringUtil.isEmpty(mAppointmentDetail.getAppointment_guid())) {
            ToastUtil.getInstance(this).makeText(R.string.cancel_appointment_id_null);
            return;
        }

        showConfirmCancelDialog();
    }

    /**
     * The checks run in order and stop at the first failure: deleted card, not payable today, no
     * card number, then an empty mID. Only when all four pass does it open the cashier.
     */
    public void payAppointment(View v) {
        if (mAppointmentDetail.getCard_delete() == AppointmentDetail.STATUS_DELETED) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_error_with_card_deleted);
            return;
        }

        if (mAppointmentDetail.getCan_curr_day_pay() == AppointmentDetail.STATUS_CAN_NOT_PAY) {
            ToastUtil.getInstance(this).showPromptDialog(
                    R.string.pay_not_support_not_today);
            return;
        }

        if (TextUtils.isEmpty(mAppointmentDetail.getCard_no())) {
            ToastUtil.getInstance(this).showPromptDialog(
                    R.string.pay_not_support_no_card);
            return;
        }

        // check appointment id
        if (StringUtil.isEmpty(mID)) {
            ToastUtil.getInstance(this).showPromptDialog(
                    R.string.pay_appointment_id_null);
            return;
        }

        // This screen pays as a registration, passing mID to the cashier rather than the
        // appointment guid.
        IntentUtils.gotoCashierActivity(this, mAppointmentDetail.getCard_id(), mID, CommonConstantDef.API_VALUE_PAY_REGISTER, mAppointmentDetail.getReg_cost(), mAppointmentDetail.getCard_money(), mAppointmentDetail.getTime());
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the base activity's backEvent instead of the default finish.
        backEvent();
    }

    /**
     * The first call builds the dialog through the factory. Later calls only call show() on the
     * cached dialog, so its texts and listener are fixed at first use.
     */
    public void showConfirmCancelDialog() {
        if (mConfirmDialog == null) {
            String dialogTips = getString(R.string.confirm_cancel_appointment);

            mConfirmDialog = MyDialogFactory
                    .getDialogFactory().showCommonDialog(
                            this,
                            dialogTips,
                            getString(R.string.dialog_button),
                            getString(com.health.im.R.string.sure),
                            null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismisses before sending the cancel request with the
                                    // appointment guid, the same guid that cancelAppointment
                                    // checked for emptiness.
                                    mConfirmDialog.dismiss();
                                    mCancelAppointmentPresenter
                                            .registerAppointmentCancel(mAppointmentDetail.getAppointment_guid());
                                }
                            }
                    );
        } else {
            mConfirmDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
    }

}
