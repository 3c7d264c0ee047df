/*
 * Abstract process-wide application base. onCreate publishes the instance to a static field before
 * anything else, initialises the image loader and shared preferences, then registers a
 * connectivity receiver. That receiver turns each network broadcast into a connected or
 * disconnected event on the event bus. Three static lists act as caches for group settings, shared
 * by every caller through their getters. The remaining public methods are hooks with empty bodies
 * or fixed defaults, left for each app subclass to override.
 */
package com.seldafen.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.peachvalley.utils.ImageUtils;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.SharedPrefUtil;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * App的上下文
 */
public abstract class BaseApplication extends Application {
    private static final String TAG = BaseApplication.class.getSimpleName();

    /**
     * 以下是勿扰和接收所有消息账号的相关缓存
     */
    final static List<String> DO_NOT_DISTURB_IDS = new ArrayList<>();
    final static List<String> ALL_SEND_MSG_IDS = new ArrayList<>();
    final static List<String> ALL_AT_ME_GROUP = new ArrayList<>();

    /**
     * Null until a subclass's onCreate reaches setApplication, so getInstance returns null to any
     * code that runs before that.
     */
    private static BaseApplication mInstance = null;

    private ConnectionChangeReceiver mNetworkStateReceiver;
    /**
     * Last state seen by the receiver; null until the first broadcast arrives.
     */
    private NetworkInfo.State mCurrentNetWorkState;

    public abstract String getAppToken();

    public void onCreate() {
        super.onCreate();

        // Set first so code called from the later initialisation steps can already reach the
        // application through getInstance.
        setApplication(this);

        setDebugConfig();
        checkInitDebugTools();

        initImageLoader();
        SharedPrefUtil.init(getApplicationContext());

        IntentFilter networkStateFilter = new IntentFilter();
        // Registered on the application, so the receiver lives as long as the process; onTerminate
        // unregisters the same instance.
        networkStateFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mNetworkStateReceiver = new ConnectionChangeReceiver();
        registerReceiver(mNetworkStateReceiver, networkStateFilter);


    }

    public void onTerminate() {
        unregisterReceiver(mNetworkStateReceiver);
        // Pending HTTP requests tagged with this application are dropped before the process ends.
        HttpRequestUtil.cancelPendingRequests(this);
        super.onTerminate();
    }

    @SuppressLint("NewApi")
    private void initImageLoader() {
        ImageUtils.initImageLoader(this);
    }

    private static void setApplication(BaseApplication app) {
        mInstance = app;
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    private void checkInitDebugTools() {
        // Only logs when the hack flag check fails; when it passes nothing is done here.
        if (!SystemFunction.checkHackFlag()) {
            Logger.v(TAG, "checkInitDebugTools, disabled with release version");
        }
    }

    /**
     * The hooks from here down do nothing or return a fixed value: no draft, a count of zero, a
     * new empty list, false, or true for isDebugBuild. A subclass overrides the ones its app
     * needs.
     */
    public void saveMessageDraft(String chatId, String content) {
    }

    public String getMessageDraft(String chatId) {
        return "";
    }

    public void initXBIMConfig() {

    }

    public void toWebViewActivity(String title, String displayUrl) {

    }

    public void gotoAppointmentDetailActivity(Activity context, String appointmentId) {

    }

    public void gotoResendSelectOtherPeople(Activity context, String chatId) {

    }

    public void gotoResendSelectPeople(Activity context, String chatId) {

    }

    public void updateGroupMemberCount(String chatId, int count) {

    }

    public int getGRoupMemberCount(String chatId) {

        return 0;
    }

    public List<String> getActivityConfigs(Context context, String key) {
        // A new list on every call, so a caller may change it without affecting anyone else.
        return new ArrayList<String>();
    }

    public boolean isDebugBuild() {
        // The base answers true; a release app gets false only if its subclass overrides this.
        return true;
    }

    public void setDebugConfig() {

    }

    /**
     * 群设置中需要用到的，加载缓存
     *
     * @return {@link #ALL_AT_ME_GROUP}
     */
    public List<String> getAllAtMeGroup() {
        // Returns the static list itself, not a copy. Any change a caller makes is seen by every
        // other caller, and nothing here synchronises access.
        return ALL_AT_ME_GROUP;
    }

    /**
     * 群设置中需要用到的，加载缓存
     *
     * @return {@link #ALL_SEND_MSG_IDS}
     */
    public List<String> getAllSendMsgIds() {
        return ALL_SEND_MSG_IDS;
    }

    /**
     * 群设置中需要用到的，加载缓存
     *
     * @return {@link #DO_NOT_DISTURB_IDS}
     */
    public List<String> getDoNotDisturbIds() {
        return DO_NOT_DISTURB_IDS;
    }

    /**
     * 处方单的跳转
     *
     * @param context
     * @param patientId
     * @param prescriptionId
     */
    public void startPrescriptionActivity(Context context, String patientId,
                                          String prescriptionId) {

    }

    public void gotoDrugOrderPayActivity(Activity context, Bundle bundle) {
    }

    public void gotoDrugOrderSubmitActivity(Activity context, Bundle bundle) {
    }

    public boolean isOnlyShowCards(Context context) {
        return false;
    }

    /**
     * Inner, non-static receiver, so it writes the enclosing application's mCurrentNetWorkState.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {

            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                // No active network is treated the same as DISCONNECTED.
                if (info == null) {
                    mCurrentNetWorkState = NetworkInfo.State.DISCONNECTED;
                } else {
                    mCurrentNetWorkState = info.getState();
                }

                // 判断网络是否已经连接
                if (NetworkInfo.State.CONNECTED == mCurrentNetWorkState) {
                    EventBusUtils.postEventBus(new NetWorkChangedEvent(true));
                } else {
                    EventBusUtils.postEventBus(new NetWorkChangedEvent(false));
                }
            } catch (Exception e) {
                // On an exception the event is not posted and only a log line remains.
                Logger.e("ConnectionChangeReceiver, meet exception : " + e.getMessage());
            }
        }
    }
}
