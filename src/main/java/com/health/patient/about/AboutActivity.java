package com.health.patient.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.GuideViewActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.util.PatientUtil;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.peachvalley.utils.UpdateUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.share.ShareData;
import com.seldafen.share.SharePopupWindow;
import com.seldafen.share.SharePresenter;
import com.seldafen.share.SharePresenterImpl;
import com.seldafen.share.ShareView;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class AboutActivity extends PatientBaseActivity implements ShareView {
    private static final String TAG = AboutActivity.class.getSimpleName();

    private SharePresenter mSharePresenter;
    private ShareData mShareData;
    private SharePopupWindow mSharePopupWindow;

    private List<String> mActivityConfigs;
    private UpdateUtil updateUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Must run before initTitle, which checks this list for "share" to decide whether the
        // title gets a share button.
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "AboutActivity");
        initTitle();

        TextView versionName = (TextView) findViewById(R.id.version_name);

        String mVersionName = SystemFunction.getVersionName(this);

        // indexOf gives -1 when there is no '-', so "3.2.0" is shown whole and "3.2.0-45" is cut
        // to "3.2.0"; only the first '-' counts.
        int spliIndex = mVersionName.indexOf('-');
        if (spliIndex >= 0) {
            mVersionName = mVersionName.substring(0, spliIndex);//xxx-yyyy，只显示xxx
        }

        versionName.setText(getString(R.string.current_verison, mVersionName));

        TextView aboutQrCodeTipLabel = (TextView) findViewById(R.id.about_qr_code_tip_label);
        aboutQrCodeTipLabel.setText(AppSharedPreferencesHelper.getAboutQrCode());

        TextView labelHospitalName = (TextView) findViewById(R.id.label_hospital_name);
        labelHospitalName.setText(AppSharedPreferencesHelper.getAboutHospitalName());

        // UpdateUtil is bound to the header image. Its logout callback ends the session, opens
        // LoginActivity and finishes this screen, while its environment callback does nothing.
        updateUtil = new UpdateUtil(this, findViewById(R.id.iv_about_header), new UpdateUtil.OnEnvChooseListener() {
            @Override
            public void onEnvChoose() {

            }
            @Override
            public void doLogout() {
                AboutActivity.this.doLogoutSession();
                AboutActivity.this.startActivity(new Intent(AboutActivity.this, LoginActivity.class));
                AboutActivity.this.finish();
            }
        });

        TextView copyright = (TextView) findViewById(R.id.copyright);
        copyright.setText(AppSharedPreferencesHelper.getCopyRight());

        // Built last in onCreate; showShareView uses it when the share button is tapped.
        mSharePresenter = new SharePresenterImpl(this, this);

        initNotificationSoundView();
    }

    private void initTitle() {
        decodeSystemTitle(com.seldafen.R.string.about, backClickListener);
        // The share title button appears only when this screen's config list contains "share".
        if (mActivityConfigs.contains("share")) {
            overrideTitleActionBtn(com.seldafen.R.string.share_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showShareView();
                }
            });
        }
    }

    public void doFeedback(View view){
    }

    public void doUpgrade(View view) {
        updateUtil.checkUp(true, true);
    }

    public void gotoWelcomePage(View view) {
        Intent intent = new Intent(this, GuideViewActivity.class);
        intent.putExtra("entrance_type", "entrance_settings");
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        showLoadingView(getString(com.seldafen.R.string.loading));
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Receives the presenter's reply to shareApp. Only code 0 with a non-null data object fills
     * mShareData and calls showShareView again, which now opens the popup. Any other code is
     * dropped, and a null or malformed reply is logged through the catch.
     */
    @Override
    public void setResult(String result) {
        try {
            JSONObject body = JSONObject.parseObject(result);
            int responseCode = body.getIntValue("code");
            if (responseCode == 0) {
                JSONObject shareData = EvtarioHttpRequestUtil.parseDataObject(body);
                if (shareData != null) {
                    mShareData = JSonUtils.parseObjectWithoutException(shareData.toJSONString(), ShareData.class);
                    showShareView();
                }
            }
        } catch (NullPointerException | JSONException e) {
            Logger.e(TAG, "setResult, invalid share data, result = " + result);
        }
    }

    @Override
    public void setHttpException(String error) {
        Logger.e(TAG, "Get share data exception： " + error);
        ToastUtil.getInstance(mContext).promptServerError(error);
    }

    /**
     * Checks in order: with no Weixin share id nothing happens, and with no share data yet a fetch
     * starts whose reply reaches setResult. Otherwise the popup is shown at the bottom centre of
     * the content view. The popup is built once from the first mShareData and reused on later
     * taps.
     */
    private void showShareView() {
        if (TextUtils.isEmpty(SystemFunction.getWeixinShareId())) {
            Logger.d(TAG, "weixin share id is null");
        } else if (mShareData == null) {
            mSharePresenter.shareApp();
        } else {
            if (mSharePopupWindow == null) {
                mSharePopupWindow = new SharePopupWindow(this, mShareData);
            }

            mSharePopupWindow.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void initNotificationSoundView() {
        // The checkbox starts from the stored notification-sound setting, so the screen matches
        // the saved value.
        CheckBox soundControlView = (CheckBox)findViewById(R.id.notification_sound_open);
        soundControlView.setChecked(AppSharedPreferencesHelper.isNotificationSoundOpened());
    }

    public void setNotificationSound(View view) {
        // Only a CheckBox source writes the setting; its checked state after the click is stored,
        // so the saved value follows the box.
        if (!(view instanceof CheckBox)) {
            Logger.e(TAG, "setNotificationSound, unexpected view clicked.");
        } else {
            CheckBox checkBox = (CheckBox)view;
            boolean status = checkBox.isChecked();

            AppSharedPreferencesHelper.setNotificationSound(status);
        }
    }
}
