/*
 * Collects name, ID number, phone, card number and relationship, and sends them to the server to
 * add a registration person. One listener handles both the add reply and the merge reply. A reply
 * whose data carries person_info opens the merge dialog; picking an entry there calls back
 * onItemSelected, which sends the same form again with the chosen person id. Any other successful
 * reply ends the activity with RESULT_OK.
 */
package com.health.patient.registrationpeople.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 添加就诊人和就诊卡。服务器找到可合并的已有就诊人时列出供选择，选中后再提交合并；成功后返回RESULT_OK。
 */
public class AddRegistrationPeopleActivity extends PatientBaseActivity
        implements MergeRegistrationPeopleFragment.MergeRegistrationPeopleListener {
    /**
     * Tag of the merge dialog in the support fragment manager.
     */
    private static final String FRAGMENT_TAG_MERGE = "merge";
    private EditText mNameView;
    private EditText mIdCardView;
    private EditText mPhoneView;
    private EditText mCardNoView;
    private Spinner mRelationView;
    private EvtarioHttpRequestUtil mRequest;

    /**
     * 添加和合并的应答：有可合并的就诊人时显示合并对话框，否则添加完成
     */
    private final HttpRequestListener mListener = new HttpRequestListener() {
        @Override
        public void onSuccess(String body) {
            dismissLoadingView();
            JSONObject data = JSONObject.parseObject(body).getJSONObject("data");
            // person_info means the server found people the card could be merged into; the whole
            // data object is parsed as MergerRegistrationPeopleModel for the dialog.
            if (data != null && data.containsKey("person_info")) {
                MergeRegistrationPeopleFragment fragment = MergeRegistrationPeopleFragment.newInstance();
                fragment.setData(JSonUtils.parseObjectWithoutException(data.toJSONString(), MergerRegistrationPeopleModel.class));
                fragment.show(getSupportFragmentManager(), FRAGMENT_TAG_MERGE);
            } else {
                // Without person_info the add or merge is complete, so the caller gets RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public boolean onFailure(int code, String msg) {
            // The loading view is dismissed on both success and failure, so the form can be
            // submitted again.
            dismissLoadingView();
            ToastUtil.getInstance(mContext).promptServerError(msg);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_registration_people);
        decodeSystemTitle(R.string.summary_my_cards_add_card, backClickListener);
        mRequest = new EvtarioHttpRequestUtil(this);
        mNameView = (EditText) findViewById(R.id.name);
        mIdCardView = (EditText) findViewById(R.id.identification);
        mPhoneView = (EditText) findViewById(R.id.phone);
        mCardNoView = (EditText) findViewById(R.id.card_number);
        mRelationView = (Spinner) findViewById(R.id.relationship);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Name, ID number and phone are required after trimming; the card number may be empty.
        if (TextUtils.isEmpty(text(mNameView)) || TextUtils.isEmpty(text(mIdCardView))
                || TextUtils.isEmpty(text(mPhoneView))) {
            ToastUtil.getInstance(this).makeText(R.string.registration_required_empty);
            return;
        }
        showLoadingView();
        // The relationship is sent as the spinner's position, so the third entry is sent as "2".
        mRequest.addRegistrationPeople(text(mNameView), text(mIdCardView), text(mPhoneView),
                String.valueOf(mRelationView.getSelectedItemPosition()), text(mCardNoView),
                AppSharedPreferencesHelper.getCurrentUserToken(), mListener);
    }

    /**
     * 选中的已有就诊人（person_id为空即新建）接收这张卡
     */
    @Override
    public void onItemSelected(MergerRegistrationPeopleModel.PersonBasicInfo personBasicInfo) {
        showLoadingView();
        // Sends the same trimmed form values as submit, plus the chosen person id. It reuses
        // mListener, so a merge reply can open the dialog again.
        mRequest.mergeRegistrationPeople(personBasicInfo.getPerson_id(), text(mNameView), text(mIdCardView),
                text(mPhoneView), String.valueOf(mRelationView.getSelectedItemPosition()), text(mCardNoView),
                AppSharedPreferencesHelper.getCurrentUserToken(), mListener);
    }

    /**
     * Trimmed text, so input of only spaces counts as empty in submit.
     */
    private static String text(EditText view) {
        return view.getText().toString().trim();
    }
}
