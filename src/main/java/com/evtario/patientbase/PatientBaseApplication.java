/*
 * Base application for the patient app. On start it sets the server address from config, begins
 * tracking live activities, and then runs the subclass chat-listener hook and the chat config
 * hook, in that order. An inner lifecycle callback keeps a list of activities that have been
 * created and not yet destroyed, so finishActivity(String) can close every open screen of one
 * class. The chat fallback screen is a single field: initXBIMConfig clears it and a subclass may
 * set it. Login, navigation, account and user-id behaviour stay abstract for each app to supply.
 */
package com.evtario.patientbase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.evtario.patientbase.util.BasePatientUtil;
import com.garbenor.im.ChatListenerManager;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者端应用的基类：记录打开的页面，启动时读取服务器地址和聊天监听开关，其余由应用实现
 */
public abstract class PatientBaseApplication extends BaseApplication {
    /**
     * One instance per application object, visible to subclasses.
     */
    protected final ChatListenerManager mChatListenerManager = new ChatListenerManager();
    /**
     * Activities created and not yet destroyed, in creation order. Only the lifecycle callbacks
     * and finishActivity(String) touch it.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private Class mXBIMJumpMainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, ahead of both subclass hooks below, so they run with the configured server
        // address already in place.
        SystemFunction.setServerUrl(BasePatientUtil.loadConfigItem(this, "server_url"));
        // Registered here, so only activities created from this point on are added to mActivities.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        setChatListenerStatus();
        initXBIMConfig();
    }

    /**
     * 聊天的设置：聊天页独自打开（下面没有页面）时返回的首页，由应用的setXBIMJumpMainActivity指定
     */
    @Override
    public void initXBIMConfig() {
        // The base default is null. An app that wants a fallback screen overrides this and passes
        // its own class.
        setXBIMJumpMainActivity(null);
    }

    protected abstract void setChatListenerStatus();

    /**
     * PatientBaseActivity.doLogoutSession calls this with false for the flag.
     */
    protected abstract void onLoginExit(Activity currentActivity, boolean startLoginActivity);

    public abstract Intent getMainActivityIntent();

    public abstract Intent createToMainActivityIntent();

    public abstract String getCurrentUid();

    public abstract String getUserGuid();

    public abstract void gotoLogin(Activity activity);

    public abstract void deleteAccount();

    public abstract void restartApplication();

    public abstract boolean isNeedLoadGroupMsg();

    public abstract void gotoWebViewActivity(String title, String startUrl);

    /**
     * 返回可修改的新列表，子类可以往里加
     */
    public List<String> getTopConversationNameList() {
        return new ArrayList<>();
    }

    protected void setXBIMJumpMainActivity(Class c) {
        mXBIMJumpMainActivity = c;
    }

    public Class getXBIMJumpMainActivity() {
        return mXBIMJumpMainActivity;
    }

    /**
     * Null is ignored. The activity leaves mActivities only later, when its onActivityDestroyed
     * fires.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishActivity(String className) {
        // Loops over a snapshot, so a removal made by onActivityDestroyed during the loop cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matches the fully qualified name exactly. For example,
            // "com.evtario.patientbase.WebViewActivity" finishes every open instance of that
            // class, while "WebViewActivity" matches nothing.
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    /**
     * Only creation and destruction change the list; the other callbacks do nothing.
     */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
