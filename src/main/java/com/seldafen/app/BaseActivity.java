/*
 * Base for every screen. It registers with the event bus in onCreate and unregisters in onDestroy,
 * and it binds ButterKnife views once the content view is set. It also wraps the title bar, a
 * reusable loading dialog and the login round trip. A subclass starts the login page with
 * REQUEST_CODE_LOGIN, and onActivityResult turns a successful result that carries a uid into
 * onLoginCompleted. The network-changed event only reaches the title bar after
 * setShowTitlePrompt(true).
 */
package com.seldafen.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldafen.R;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Utils;
import com.seldafen.widget.SystemTitle;

/**
 * 所有页面的基类：标题栏、加载框、EventBus注册、登录完成回调
 */
public class BaseActivity extends FragmentActivity {
    /**
     * 登录页以此请求码启动，登录成功后发起登录的页面收到onLoginCompleted
     */
    public static final int REQUEST_CODE_LOGIN = 100;
    /**
     * Extra key under which encodeSystemTitle stores the title for the next page.
     */
    public static final String KEY_SYSTEM_TITLE = "title";
    /**
     * Extra key the login result must carry for onLoginCompleted to receive the uid.
     */
    public static final String KEY_UID = "uid";

    protected Context mContext;
    /**
     * Default back handler that subclasses can pass to decodeSystemTitle. It goes through
     * backEvent, so overriding backEvent changes every back button that uses this listener.
     */
    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backEvent();
        }
    };
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    private boolean mShowTitlePrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBusUtils.register(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs again on each setContentView call. The null check keeps the first
        // binding and skips the later ones.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from arriving while the views are torn down. The
        // dialog is dismissed before the window goes away, and views are unbound before super
        // runs.
        EventBusUtils.unregister(this);
        dismissLoadingView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * This method is declared for Object, so the bus delivers every posted event here on the main
     * thread. Only NetWorkChangedEvent is acted on, and the prompt shows when the network is
     * disconnected.
     */
    public void onEventMainThread(Object event) {
        if (mShowTitlePrompt && event instanceof NetWorkChangedEvent) {
            SystemTitle title = getSystemTitle();
            if (title != null) {
                title.showPrompt(!((NetWorkChangedEvent) event).mNetWorkConnected);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login, or a result without data, does not call onLoginCompleted.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK && data != null) {
            onLoginCompleted(data.getStringExtra(KEY_UID));
        }
    }

    /**
     * 本页面发起的登录成功后调用
     */
    protected void onLoginCompleted(String uid) {
    }

    protected void backEvent() {
        finish();
    }

    protected SystemTitle getSystemTitle() {
        return (SystemTitle) findViewById(R.id.system_title);
    }

    protected void decodeSystemTitle(int titleRes, View.OnClickListener backListener) {
        decodeSystemTitle(getString(titleRes), backListener);
    }

    protected void decodeSystemTitle(String title, View.OnClickListener backListener) {
        // The content layout needs a view with id system_title, because the findViewById result is
        // used unchecked. A null backListener leaves the back button as it was.
        SystemTitle systemTitle = getSystemTitle();
        systemTitle.setTitle(title);
        if (backListener != null) {
            systemTitle.setBackBtn(backListener);
        }
    }

    protected void overrideTitleActionBtn(int textRes, View.OnClickListener listener) {
        getSystemTitle().setRightBtn(getString(textRes), listener);
    }

    protected void overrideRightActionImageBtn(int drawableRes, View.OnClickListener listener) {
        getSystemTitle().setRightImage(drawableRes, listener);
    }

    /**
     * 打开后，网络断开时标题下显示提示
     */
    protected void setShowTitlePrompt(boolean show) {
        mShowTitlePrompt = show;
    }

    protected Intent encodeSystemTitle(Intent intent, int titleRes) {
        return intent.putExtra(KEY_SYSTEM_TITLE, getString(titleRes));
    }

    /**
     * 没有指定标题时，下一页沿用当前页的标题
     */
    public static Intent encodeSystemTitle(Activity activity, Intent intent) {
        // An existing title extra wins. Otherwise the current page's title is copied, and a null
        // title becomes the text "null" through String.valueOf.
        if (!intent.hasExtra(KEY_SYSTEM_TITLE)) {
            intent.putExtra(KEY_SYSTEM_TITLE, String.valueOf(activity.getTitle()));
        }
        return intent;
    }

    public void showLoadingView() {
        showLoadingView(getString(R.string.loading));
    }

    public void showLoadingView(String msg) {
        // The dialog is built once and reused. Each call only updates the message and restarts the
        // rotation, so repeated calls do not stack dialogs. The back key does not close it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.commonDialog);
            mLoadingDialog.setContentView(R.layout.loading_view);
            mLoadingDialog.setCancelable(false);
        }
        ((TextView) mLoadingDialog.findViewById(R.id.loading_text)).setText(msg);
        mLoadingDialog.findViewById(R.id.loading_ani_iv)
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_loading));
        mLoadingDialog.show();
    }

    public void dismissLoadingView() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void startActivityBase(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the page with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void postEventBus(Object event) {
        EventBusUtils.postEventBus(event);
    }

    protected boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable(this);
    }
}
