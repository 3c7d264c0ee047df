/*
 * Shows the signed-in account's name and mobile number on the mine tab. onCreate binds the two
 * text views and starts loading at once if a user id is stored. Otherwise the login page opens,
 * and loading waits for onLoginCompleted. Each load shows progress and hands the work to a new
 * MinePresenterImpl, which answers through the MineView methods here.
 */
package com.health.patient.tabmine;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.util.PatientUtil;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.util.ToastUtil;

/**
 * The mine tab: the account's own info from the server.
 */
public class TabMineActivity extends PatientBaseActivity implements MineView {
    /** The my-info request's operation that reads the account's info. */
    private static final String OPERATION_GET = "get";

    private TextView mNameView;
    private TextView mMobileView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_mine);
        decodeSystemTitle(R.string.tab_mine, backClickListener);
        mNameView = (TextView) findViewById(R.id.my_name);
        mMobileView = (TextView) findViewById(R.id.my_mobile);

        // When this returns false the login page has already been opened, so nothing is loaded
        // yet.
        if (PatientUtil.checkIsLoging(this)) {
            loadMyInfo();
        }
    }

    @Override
    protected void onLoginCompleted(String uid) {
        loadMyInfo();
    }

    private void loadMyInfo() {
        showProgress();
        new MinePresenterImpl(this, this).getPatient(OPERATION_GET);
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
    public void refreshMyInfo(String result) {
        // The body's "data" object holds "name" and "mobile"; e.g.
        // {"data":{"name":"A","mobile":"123"}} shows A and the my_mobile text formatted with 123.
        JSONObject info = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(result));
        mNameView.setText(info.getString("name"));
        mMobileView.setText(getString(R.string.my_mobile, info.getString("mobile")));
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }
}
