/*
 * Starts the app's screens: each helper builds an Intent for one target activity, puts in the
 * extras that activity reads, and starts it from the caller. The login helpers decide whether the
 * back stack survives, and the home helpers bring an existing main screen forward. getRedPoint
 * fetches unread counts, stores them through AppSharedPreferencesHelper and posts an event so
 * visible pages redraw. Several pages are web pages whose address comes from configuration by
 * function id.
 */
package com.health.patient;

import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.os.Bundle;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.health.patient.navigation.CategoryNavigationActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.util.PatientUtil;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.SystemFunction;
import java.util.ArrayList;
import java.util.List;

import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.HospitalInfo;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.cashier.CashierActivity;
import com.health.patient.commonlistissued.CommonListIssuedActivity;
import com.health.patient.hosdetail.news.HospitalInfoActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.payment.PaymentActivity;
import com.seldafen.app.BaseActivity;
import com.seldafen.common.CommonConstantDef;

/**
 * 应用内各页面之间的跳转
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    // ---- 登录与首页 ----

    /**
     * restart为true时清空任务栈重新开始；否则以登录请求码打开，登录成功后发起的页面收到onLoginCompleted
     */
    public static void gotoLoginActivity(Activity activity, boolean restart) {
        Intent intent = new Intent(activity, LoginActivity.class);
        if (restart) {
            // NEW_TASK with CLEAR_TASK empties the current task, so login becomes its only
            // activity and back cannot return to pages of the ended session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, BaseActivity.REQUEST_CODE_LOGIN);
        }
    }

    public static void gotoLoginActivityWithRestart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Same reset as gotoLoginActivity with restart true; NEW_TASK is also what lets a
        // non-Activity context, such as the application, start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static String getLastLoginAccount() {
        return AppSharedPreferencesHelper.getLastLoginAccount();
    }

    /**
     * 没有登录的uid即视为登录失效
     */
    public static boolean isLoginExpired(Context context, String uid) {
        return TextUtils.isEmpty(uid);
    }

    public static Intent gotoMainActivityIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in its task, so that
        // screen comes back to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * 回到首页并关闭当前页
     */
    public static void navigateToHome(Activity activity) {
        // The cast requires the application to be a PatientBaseApplication, which supplies the
        // main-screen intent. Finishing the caller afterwards keeps it off the stack even when it
        // was not above the main screen.
        Intent intent = ((PatientBaseApplication) activity.getApplication()).getMainActivityIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    // ---- 首页与导航 ----

    /**
     * 医生详情页的参数：医生资料和医生的用户id
     */
    public static Bundle encodeDoctorBundle(DoctorInfo doctor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("doctor_info", doctor);
        // The guid is also put as a plain string beside the parcelable doctor, under its own key.
        bundle.putString("doctor_guid", doctor.getUserGuid());
        return bundle;
    }

    /**
     * 取当前用户的各项红点数并保存（getRedPointCount读取），然后通知页面重画红点
     */
    public static void getRedPoint(Context context) {
        new EvtarioHttpRequestUtil(context).getRedPoint(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        // Each key of the returned object becomes one stored count: key "message"
                        // with value 2 sets "red_point:message" to "2". getIntValue gives 0 for a
                        // null value.
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                        for (String key : data.keySet()) {
                            AppSharedPreferencesHelper.setRedPointCount(key, data.getIntValue(key));
                        }
                        // Posted only after every count is stored, so pages that redraw on the
                        // event read the new numbers.
                        EventBusUtils.postEventBus(new RefreshRedPointEvent());
                    }
                });
    }

    /**
     * 打开配置里typeID分类的导航页；配置里没有这个分类时不打开，返回false
     */
    public static boolean gotoCategoryNavigationActivity(Activity activity, String typeID, String navTitle) {
        List<FirstPageItemListModel> pageItems = PatientUtil.loadPageItem(activity, typeID);
        // Null and empty configuration are treated alike: nothing starts, and the caller gets
        // false to fall back on.
        if (pageItems == null || pageItems.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(activity, CategoryNavigationActivity.class);
        // Copied into an ArrayList so the extra is passed as a Serializable.
        intent.putExtra("NAVIGATION_DATA", new ArrayList<>(pageItems));
        intent.putExtra("NAVIGATION_TITLE", navTitle);
        intent.putExtra("function_id", typeID);
        activity.startActivity(intent);
        return true;
    }

    public static void gotoConsultation(Activity activity) {
        gotoH5Page(activity, R.string.title_consultation, "zaixianzixun");
    }

    public static void gotoSufferersCircleActivity(Activity activity) {
        gotoH5Page(activity, R.string.title_sufferers_circle, "bingyouquan");
    }

    public static void gotoShoppingDrug(Activity activity) {
        gotoH5Page(activity, R.string.title_shopping_drug, "gouyao");
    }

    public static void gotoMyOrderActivity(Activity activity) {
        gotoH5Page(activity, R.string.title_my_order, "wodedingdan");
    }

    /**
     * 配置里功能id对应的H5页面
     */
    private static void gotoH5Page(Activity activity, int titleRes, String funcionId) {
        // The title comes from a string resource; the address comes from the configured H5 item
        // for the function id, turned into a navigation url by SystemFunction.
        PatientUiUtils.gotoWebViewActivity(activity, activity.getString(titleRes),
                SystemFunction.getRuntimeNavigationUrl(PatientUtil.getH5Item(activity, funcionId)));
    }

    /**
     * 好药师购药：记一次首页点击，打开购药网页
     */
    public static void gotoHaoYaoShi(Activity activity, String title, String url, long lastTime) {
        // Reports the "drug_order" click with the caller's lastTime before the page opens.
        StatisticsUtils.reportSummaryClickEvent(activity, "drug_order", lastTime);
        PatientUiUtils.gotoWebViewActivity(activity, title, url);
    }

    /**
     * 挂号先选科室和医生；fromType为"from_appointment"（预约挂号）或"from_current_appointment"（当日挂号）
     */
    public static void pickDoctorForAppointment(Activity activity, String fromType) {
        Intent intent = new Intent(activity, TabSearchDoctorActivity.class);
        intent.putExtra("from_type", fromType);
        activity.startActivity(intent);
    }

    // ---- 医院详情、科室、文章 ----

    /**
     * 打开栏目列表：idPath为栏目id路径，type为栏目类型
     */
    public static void gotoCommonListIssued(Activity activity, String idPath, int type, String title) {
        Intent intent = new Intent(activity, CommonListIssuedActivity.class);
        intent.putExtra(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_IDPATH, idPath);
        intent.putExtra(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_TYPE, type);
        intent.putExtra(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_TITLE, title);
        activity.startActivity(intent);
    }

    public static void gotoHospitalInfoActivity(Activity activity, HospitalInfo info) {
        Intent intent = new Intent(activity, HospitalInfoActivity.class);
        intent.putExtra("hospital_info", info);
        activity.startActivity(intent);
    }

    // ---- 就诊卡 ----

    /**
     * 管理就诊卡："OnlyShowCard"样式打开就诊卡列表，否则打开就诊人页
     */
    public static void gotoRegistrationCardListUI(Activity activity, Bundle bundle) {
        // PatientUtil.isOnlyShowCards chooses at run time which page manages cards. Any bundle
        // given is copied into the extras of whichever page opens, and null adds none.
        Intent intent = new Intent(activity, PatientUtil.isOnlyShowCards(activity)
                ? RegistrationCardListActivity.class : RegistrationPeopleActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    // ---- 预约 ----

    /**
     * 收银台：显示费用和就诊卡余额，用就诊卡或支付宝支付挂号费（payType "1"、"3"）和门诊缴费（"2"）
     */
    public static void gotoCashierActivity(Context context, String cardId, String id, String payType, String cost,
                                           String cardMoney, String time) {
        // The extras use CashierActivity's keys, which its onCreate reads back. cost and cardMoney
        // are only shown there, while cardId, id and payType go into the payment requests.
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtra(CashierActivity.KEY_CARD_ID, cardId);
        intent.putExtra(CashierActivity.KEY_ID, id);
        intent.putExtra(CashierActivity.KEY_PAY_TYPE, payType);
        intent.putExtra(CashierActivity.KEY_COST, cost);
        intent.putExtra(CashierActivity.KEY_CARD_MONEY, cardMoney);
        intent.putExtra(CashierActivity.KEY_TIME, time);
        context.startActivity(intent);
    }

    // ---- 缴费、药品订单、我的提问 ----

    public static void gotoPayment(Activity activity) {
        activity.startActivity(new Intent(activity, PaymentActivity.class));
    }
}
