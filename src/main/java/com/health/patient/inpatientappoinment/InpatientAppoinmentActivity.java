/*
 * Inpatient appointment form for the type given in the "from_type" extra. onCreate sets the title
 * from that type, binds the form views and builds the create presenter. For the exam type only, it
 * has that presenter parse the exam answer from the "result" extra, and then a second presenter
 * fetches the bookable dates and description. The presenters call back through the view methods
 * here: refreshUI fills the date spinner, updateExamInfo pre-fills name and number, and the
 * success navigation ends this screen. submit validates the form and sends it through the create
 * presenter.
 */
package com.health.patient.inpatientappoinment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtario.appbase.bean.ExamType;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * 住院预约：from_type "1"检查（"result"为检查信息应答）、"2"床位、"3"救护车。显示可预约日期和说明，
 * 填写后提交，成功后打开InpatientAppointmentSuccessActivity
 */
public class InpatientAppoinmentActivity extends PatientBaseActivity implements InpatientAppoinmentContact.InpatientAppoinmentView {

    private String mType;
    private EditText mNameEditText;
    private EditText mInPatientNoEditText;
    private EditText mPhoneEditText;
    private EditText mCardNoEditText;
    private Spinner mDateSpinner;
    private TextView mDescriptionTextView;
    private TextView mExamInfoTextView;
    private InpatientAppoinmentContact.CreateInpatientAppoinmentPresenter mCreatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inpatient_appoinment);
        // getExtras is used without a null check, so the activity must be started with extras. If
        // "from_type" is missing, mType is null and the exam title is shown.
        Bundle bd = getIntent().getExtras();
        mType = bd.getString("from_type");
        initTitle();
        mNameEditText = (EditText) findViewById(R.id.inpatient_appointment_name);
        mInPatientNoEditText = (EditText) findViewById(R.id.inpatient_appointment_inpatient_no);
        mPhoneEditText = (EditText) findViewById(R.id.inpatient_appointment_phone);
        mCardNoEditText = (EditText) findViewById(R.id.inpatient_appointment_card_no);
        mDateSpinner = (Spinner) findViewById(R.id.inpatient_appointment_date);
        mDescriptionTextView = (TextView) findViewById(R.id.inpatient_appointment_description);
        mExamInfoTextView = (TextView) findViewById(R.id.inpatient_appointment_exam_info);

        // The create presenter is built before the type check because parseExamInfo is called on
        // it there.
        mCreatePresenter = new CreateInpatientAppoinmentPresenterImpl(this, this);
        // Calling equals on the constant keeps a null type from throwing; a null type simply skips
        // the exam parsing.
        if (CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM.equals(mType)) {
            mCreatePresenter.parseExamInfo(bd.getString("result"));
        }
        // Basic info is requested for every type, including exam, and only after any exam parsing
        // has been started.
        new GetInpatientAppoinmentBasicInfoPresenterImpl(this, this).getInpatientAppoinmentBasicInfo(mType);
    }

    private void initTitle() {
        // Exam is the fallback title: any type other than bed or ambulance, including null, shows
        // it.
        int title = R.string.title_exam_appointment;
        if (CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_BED.equals(mType)) {
            title = R.string.title_bed_appointment;
        } else if (CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_AMBULANCE.equals(mType)) {
            title = R.string.title_ambulance_appointment;
        }
        decodeSystemTitle(title, backClickListener);
    }

    /**
     * 提交按钮：姓名、手机号、预约日期必填，缺一项就提示，不发请求
     */
    public void submit(View v) {
        // Input is trimmed, so a whitespace-only name or phone counts as empty. The checks run in
        // the order name, phone, date and stop at the first gap. For example, with an empty name
        // and an empty phone, only the name message is shown.
        String name = mNameEditText.getText().toString().trim();
        String phone = mPhoneEditText.getText().toString().trim();
        // getSelectedItem returns null while the spinner has no adapter or no items.
        // TextUtils.isEmpty treats null as empty, so submitting before refreshUI only shows the
        // date message.
        String date = (String) mDateSpinner.getSelectedItem();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(this).makeText(R.string.inpatient_appointment_name_empty);
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).makeText(R.string.mobile_hit);
        } else if (TextUtils.isEmpty(date)) {
            ToastUtil.getInstance(this).makeText(R.string.inpatient_appointment_date_empty);
        } else {
            // Inpatient number and card number are optional and are sent trimmed, possibly empty.
            // The last two arguments are passed as null.
            mCreatePresenter.createInpatientAppoinment(mType, mInPatientNoEditText.getText().toString().trim(), name,
                    phone, mCardNoEditText.getText().toString().trim(), date, null, null);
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
    public void refreshUI(List<String> availableDates, String description) {
        // Each call installs a new adapter, replacing any earlier one, so a repeated refresh
        // starts again from the first date.
        mDateSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, availableDates));
        mDescriptionTextView.setText(description);
    }

    @Override
    public void setHttpException(String httpExceptionDescription) {
        ToastUtil.getInstance(this).promptServerError(httpExceptionDescription);
    }

    @Override
    public void navigateToInpatientAppointmentSuccessActivity(String result) {
        Bundle bd = new Bundle();
        bd.putString("description", result);
        startActivityBase(InpatientAppointmentSuccessActivity.class, bd);
        // Finishing after starting the success screen removes the form from the back stack, so
        // back does not return to the filled form.
        finish();
    }

    /**
     * 检查预约：带出姓名、住院号，列出要做的检查
     */
    @Override
    public void updateExamInfo(List<ExamType> result, String name, String inPatientNo, String description) {
        mNameEditText.setText(name);
        mInPatientNoEditText.setText(inPatientNo);
        // The text starts with the title line, then one line per exam name, then the description
        // if there is one. For example, two exams and no description give three lines.
        StringBuilder sb = new StringBuilder(getString(R.string.inpatient_appointment_exam_title));
        for (ExamType examType : result) {
            sb.append('\n').append(examType.getName());
        }
        if (!TextUtils.isEmpty(description)) {
            sb.append('\n').append(description);
        }
        mExamInfoTextView.setText(sb.toString());
        // The exam block stays in its layout state until this call makes it visible.
        mExamInfoTextView.setVisibility(View.VISIBLE);
    }
}
