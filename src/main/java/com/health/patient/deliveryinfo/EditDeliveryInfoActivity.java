/*
 * Prefills the receiver name, phone and address from an optional DeliveryInfo extra, then sends
 * the trimmed values with the current user token when the title's save action is tapped. On
 * success, the record parsed from the response's data object is posted on the event bus and the
 * screen closes. On failure the screen stays open with what was typed and shows a server-error
 * toast.
 */
package com.health.patient.deliveryinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 编辑收货信息（"intent_param_key_delivery_info"为当前信息，可无），保存到服务器后发出RefreshDeliveryInfoEvent并关闭
 */
public class EditDeliveryInfoActivity extends PatientBaseActivity {

    private EditText mNameView;
    private EditText mPhoneView;
    private EditText mAddressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_delivery_info);
        decodeSystemTitle(R.string.title_edit_delivery_info, backClickListener);
        mNameView = (EditText) findViewById(R.id.et_delivery_name);
        mPhoneView = (EditText) findViewById(R.id.et_delivery_phone);
        mAddressView = (EditText) findViewById(R.id.et_delivery_address);
        Bundle bd = getIntent().getExtras();
        // An intent with no extras at all is handled the same as one without the key, so the form
        // starts empty in both cases.
        DeliveryInfo info = bd == null ? null : bd.getParcelable("intent_param_key_delivery_info");
        if (info != null) {
            mNameView.setText(info.getReceiverName());
            mPhoneView.setText(info.getReceiverMobile());
            mAddressView.setText(info.getReceiverAddress());
        }
        // The save button replaces the title bar's action button; each tap starts a new request.
        overrideTitleActionBtn(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The loading view covers the screen until one of the two callbacks dismisses it. Leading and
     * trailing spaces are trimmed from each field before sending.
     */
    private void save() {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).putDeliveryInfo(mNameView.getText().toString().trim(),
                mPhoneView.getText().toString().trim(), mAddressView.getText().toString().trim(),
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        dismissLoadingView();
                        // The event carries the record as returned in the response's data object,
                        // not the form text, so listeners get the server's version.
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                        postEventBus(new RefreshDeliveryInfoEvent(data.toJavaObject(DeliveryInfo.class)));
                        // The screen closes only after the event has been posted.
                        finish();
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(EditDeliveryInfoActivity.this).promptServerError(msg);
                        return true;
                    }
                });
    }
}
