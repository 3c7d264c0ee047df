package com.peachvalley.utils;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * Checks the server's newest version against this build's version code: offers the newer one
 * (its download page opens in the browser) or says this one is up to date.
 * The header view and the environment listener belong to a developer's switch between server
 * environments; this build has one server setting, so nothing here calls them.
 */
public class UpdateUtil {

    public interface OnEnvChooseListener {
        void onEnvChoose();

        void doLogout();
    }

    private final BaseActivity mActivity;

    public UpdateUtil(BaseActivity activity, View headerView, OnEnvChooseListener listener) {
        mActivity = activity;
    }

    /**
     * showLoading shows the loading view while asking; promptUpToDate says so when no newer
     * version exists.
     */
    public void checkUp(final boolean showLoading, final boolean promptUpToDate) {
        if (showLoading) {
            mActivity.showLoadingView();
        }
        new EvtarioHttpRequestUtil(mActivity).getNewestVersion(new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                // The loading view is dismissed even when showLoading was false.
                mActivity.dismissLoadingView();
                // newest is the answer's "data" object.
                JSONObject newest = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                // getIntValue gives 0 for a missing version_code. A newer version is offered only
                // when the server's code is higher: installed 12 and server 13 offers it, 12 and
                // 12 does not.
                if (newest.getIntValue("version_code") > getVersionCode()) {
                    offerNewVersion(newest);
                } else if (promptUpToDate) {
                    ToastUtil.getInstance(mActivity).makeText(R.string.upgrade_up_to_date);
                }
            }

            @Override
            public boolean onFailure(int code, String msg) {
                // Failures are always shown; promptUpToDate does not affect them.
                mActivity.dismissLoadingView();
                ToastUtil.getInstance(mActivity).promptServerError(msg);
                return true;
            }
        });
    }

    /**
     * Gives 0 if the package can't be found, so any positive server code then counts as newer.
     */
    private int getVersionCode() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void offerNewVersion(final JSONObject newest) {
        // A one-element array lets the click listeners reach the dialog that this same call
        // creates.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = MyDialogFactory.getDialogFactory().showCommonDialog(mActivity,
                mActivity.getString(R.string.upgrade_new_version, newest.getString("version_name")),
                newest.getString("description"),
                mActivity.getString(R.string.upgrade_later), mActivity.getString(R.string.upgrade_now),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "Later" only closes the dialog.
                        dialog[0].dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        // The url opens in whatever app handles ACTION_VIEW for it, usually the
                        // browser.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newest.getString("url"))));
                    }
                });
    }
}
