/*
 * Sets up the patient app process and answers the base application's hooks. MultiDex is installed
 * before onCreate, the database manager is built at start, and the build flags and share ids are
 * fixed. The current uid and token are read from AppSharedPreferencesHelper, and both logout and
 * account deletion reset them to empty strings through resetSharedPreference. Most of the other
 * methods build Intents for the app's screens. They start either from a caller Activity or, for
 * the web view, from the application context with a new-task flag.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.drugorderpay.DrugOrderPayActivity;
import com.health.patient.drugordersubmit.DrugOrderSubmitActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.mydoctor.ResendOtherPeopleListActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.db.DBManager;
import com.evtario.patientbase.db.MyInfoDB;
import com.galberex.center.BuildConfig;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PatientApplication extends PatientBaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the DBManager instance with the application context as the process starts, before
        // any screen asks for it; the returned instance is not kept here.
        DBManager.getInstance(getApplicationContext());
    }

    @Override
    public void setDebugConfig() {
        // Runs as the base application's config hook; setDevelopingEnv(false) turns the
        // developing-environment flag off, and isDebugBuild below also reports false.
        SystemFunction.setAppId(BuildConfig.APP_ID);
        SystemFunction.setWeixinShareId("YOUR_WEIXIN_SHARE_ID");
        SystemFunction.setH5PatientChannel("samplechannel");
        SystemFunction.setDevelopingEnv(false);
    }

    @Override
    protected void setChatListenerStatus() {
        // isClose stays true only when loading the "closeListeningChat" item throws. Otherwise
        // parseBoolean gives true only for "true" in any letter case, so "TRUE" closes listening
        // while "yes", an empty value or null gives false.
        boolean isClose = true;
        try {
            isClose = Boolean.parseBoolean(PatientUtil.loadConfigItem(getApplicationContext(),
                    "closeListeningChat"));
        } catch (Exception e) {
            Logger.e("setChatListenerStatus: " + e.getMessage());
        }
        mChatListenerManager.setChatListenerStatus(isClose);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must follow super.attachBaseContext and come before onCreate, so
        // classes in secondary dex files can load on platforms without native multidex.
        MultiDex.install(this);
    }

    /**
     * Resets both the uid and the token to empty strings, so getCurrentUid, getUserGuid and
     * getAppToken all return "" afterwards; logout and account deletion both use it.
     */
    private void resetSharedPreference() {
        AppSharedPreferencesHelper.setCurrentUid("");
        AppSharedPreferencesHelper.setCurrentUserToken("");
    }

    @Override
    protected void onLoginExit(Activity currentActivity, boolean startLoginActivity) {
        resetSharedPreference();
        finishActivity(currentActivity);
    }

    @Override
    public Intent getMainActivityIntent() {
        return new Intent(this, MainActivity.class);
    }

    @Override
    public String getCurrentUid() {
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    @Override
    public String getAppToken() {
        return AppSharedPreferencesHelper.getCurrentUserToken();
    }

    /**
     * Returns the same stored uid as getCurrentUid.
     */
    @Override
    public String getUserGuid() {
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    @Override
    public void gotoLogin(Activity activity) {
        IntentUtils.gotoLoginActivity(activity, false);
    }

    @Override
    public List<String> getTopConversationNameList() {
        // Appends the online customer service user name, lowercased in the default locale, to the
        // list from super, e.g. "Service01" becomes "service01". An empty or null name adds
        // nothing, and a name already in the list is added again.
        List<String> assistantList = super.getTopConversationNameList();
        String name = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
        if (!TextUtils.isEmpty(name)) {
            assistantList.add(name.toLowerCase(Locale.getDefault()));
        }

        return assistantList;
    }

    @Override
    public void deleteAccount() {
        // The account's own uid is read before the stored uid and token are cleared, so its row is
        // the one MyInfoDB.delete removes.
        String uid = getCurrentUid();
        resetSharedPreference();
        MyInfoDB.getInstance(this).delete(uid);
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public void restartApplication() {
        // Starts the login screen with a restart, then finishes LoginActivity by class name 200 ms
        // later on a Timer thread, which the task then ends.
        IntentUtils.gotoLoginActivityWithRestart(this);
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask(){
            @Override
            public void run() {
                finishActivity(LoginActivity.class.getName());
                timer.cancel();
            }
        };

        timer.schedule(timerTask, 200L);
    }

    @Override
    public Intent createToMainActivityIntent() {
        return IntentUtils.gotoMainActivityIntent(this);
    }

    @Override
    protected void setXBIMJumpMainActivity(Class c) {
        // Ignores c and always registers MainActivity as the jump target with the base class.
        super.setXBIMJumpMainActivity(MainActivity.class);
    }

    @Override
    public boolean isNeedLoadGroupMsg() {
        return false;
    }

    @Override
    public void gotoWebViewActivity(String title, String startUrl) {
        // The title is put only when non-empty, so WebViewActivity gets no "title" extra for null
        // or "", while the url is put as given. FLAG_ACTIVITY_NEW_TASK is needed because this
        // starts from the application context, not from an Activity.
        Intent intent = new Intent(this, WebViewActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", startUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void gotoResendSelectPeople(Activity activity, String resendFromChatId) {
        Logger.d("gotoResendSelectPeople, resendFromChatId: " + resendFromChatId);
        Intent intent = new Intent();
        intent.setClass(activity, ResendOtherPeopleListActivity.class);
        intent.putExtra("resend_chat_id", resendFromChatId);
        intent.putExtra("from_type", 6);
        activity.startActivity(intent);
    }

    @Override
    public List<String> getActivityConfigs(Context context, String key) {
        return PatientUtil.getActivityConfigs(context, key);
    }

    @Override
    public void gotoAppointmentDetailActivity(Activity activity, String id) {
        // Wraps the id in a Bundle under "appointment_id" and opens the scheduled appointment
        // detail screen from the caller.
        Bundle bd = new Bundle();
        bd.putString("appointment_id", id);
        Intent intent = new Intent();
        intent.putExtras(bd);
        intent.setClass(activity,ScheduleAppointmentDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void gotoDrugOrderPayActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        // A null bundle is allowed and starts the pay screen with no extras; the submit method
        // below follows the same rule.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(activity, DrugOrderPayActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void gotoDrugOrderSubmitActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(activity, DrugOrderSubmitActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isOnlyShowCards(Context context) {
        return PatientUtil.isOnlyShowCards(context);
    }
}
