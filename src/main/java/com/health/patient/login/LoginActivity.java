/*
 * Account and password login screen. onCreate pre-fills the last used account and wires the button
 * to login. login shows a loading view and sends the credentials through the request helper. On
 * success it reads uid and token from the response's data object, saves uid, token and account,
 * returns the uid under KEY_UID with RESULT_OK and closes. On failure it only shows the server
 * message and stays open.
 */
package com.health.patient.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 账号密码登录，由服务器校验；成功后保存uid、token和账号，把uid交回发起登录的页面
 */
public class LoginActivity extends PatientBaseActivity {
    private EditText mAccountView;
    private EditText mPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        decodeSystemTitle(R.string.login_title, backClickListener);
        mAccountView = (EditText) findViewById(R.id.login_account);
        mPasswordView = (EditText) findViewById(R.id.login_password);
        mAccountView.setText(AppSharedPreferencesHelper.getLastLoginAccount());
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is trimmed but the password is sent as typed, so spaces at either
                // end of a password are kept.
                login(mAccountView.getText().toString().trim(), mPasswordView.getText().toString());
            }
        });
    }

    private void login(final String account, String password) {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).login(account, password, new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                String uid = data.getString("uid");
                // The uid and token are handed to AppSharedPreferencesHelper before setResult and
                // finish, so they are stored by the time the caller gets RESULT_OK.
                AppSharedPreferencesHelper.setCurrentUid(uid);
                AppSharedPreferencesHelper.setCurrentUserToken(data.getString("token"));
                // The account is remembered only after a successful login, and onCreate pre-fills
                // it next time.
                AppSharedPreferencesHelper.setLastLoginAccount(account);
                setResult(RESULT_OK, new Intent().putExtra(KEY_UID, uid));
                finish();
            }

            @Override
            public boolean onFailure(int code, String msg) {
                dismissLoadingView();
                ToastUtil.getInstance(LoginActivity.this).promptServerError(msg);
                return true;
            }
        });
    }
}
