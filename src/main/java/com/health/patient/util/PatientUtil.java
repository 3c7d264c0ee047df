/*
 * Reads this hospital's settings from the object loadConfig returns: page config lists, home page
 * items, H5 paths and the hospital guid. It also opens article lists. Lookups go through nested
 * objects, so a missing section and a missing key give the same result: an empty list for page
 * configs, and null for page items and H5 paths. checkIsLoging treats a non-empty stored uid as
 * logged in and otherwise sends the user to login.
 */
package com.health.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.mvp.articlelist.view.ArticleListActivity;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.util.BasePatientUtil;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hosarticle.HosArticleListActivity;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 本医院的配置（页面配置项、首页条目、H5页面、医院guid）和登录检查
 */
public class PatientUtil extends BasePatientUtil {

    /**
     * 已登录返回true；未登录时打开登录页，登录完成后发起的页面收到onLoginCompleted
     */
    public static boolean checkIsLoging(Activity activity) {
        if (!TextUtils.isEmpty(AppSharedPreferencesHelper.getCurrentUid())) {
            return true;
        }
        ((PatientBaseApplication) activity.getApplication()).gotoLogin(activity);
        return false;
    }

    public static String getHospitalGuid() {
        // Uses the application instance rather than a caller's context, so it needs no argument.
        return loadConfig(BaseApplication.getInstance()).getString("hospital_guid");
    }

    /**
     * 某个页面的配置项；没有配置时为空列表
     */
    public static List<String> getActivityConfigs(Context context, String key) {
        JSONObject configs = loadConfig(context).getJSONObject("activity_configs");
        JSONArray array = configs == null ? null : configs.getJSONArray(key);
        // Unlike loadPageItem, a missing section or key gives a new empty list, so callers can
        // call contains without a null check.
        return array == null ? new ArrayList<String>() : array.toJavaList(String.class);
    }

    public static List<String> getActivityConfigsArray(Context context, String key) {
        return getActivityConfigs(context, key);
    }

    public static boolean isOnlyShowCards(Context context) {
        // True only when the "RegistrationCardListStyle" list holds exactly "OnlyShowCard"; an
        // absent list gives false.
        return getActivityConfigs(context, "RegistrationCardListStyle").contains("OnlyShowCard");
    }

    /**
     * 首页条目：orgId为"homepage"、"tophomepage"、"cardview"、"yiyuandaohang"等；没有时为null
     */
    public static List<FirstPageItemListModel> loadPageItem(Context context, String orgId) {
        JSONObject pageItems = loadConfig(context).getJSONObject("page_items");
        JSONArray array = pageItems == null ? null : pageItems.getJSONArray(orgId);
        return array == null ? null : array.toJavaList(FirstPageItemListModel.class);
    }

    public static List<FirstPageItemListModel> loadCardViewPageItem(Context context, String orgId) {
        return loadPageItem(context, orgId);
    }

    /**
     * 功能id对应的H5页面路径
     */
    public static String getH5Item(Context context, String funcionId) {
        JSONObject items = loadConfig(context).getJSONObject("h5_items");
        // Null when "h5_items" or the id is missing; a non-string value comes back as its text
        // form.
        return items == null ? null : items.getString(funcionId);
    }

    /**
     * 打开idPath处的文章列表（医院文章）
     */
    public static void gotoArticleListActivity(Activity activity, String title, String idPath) {
        Intent intent = new Intent(activity, HosArticleListActivity.class);
        intent.putExtra(BaseActivity.KEY_SYSTEM_TITLE, title);
        intent.putExtra(ArticleListActivity.INTENT_KEY_ARTICLE_LIST_ID, idPath);
        activity.startActivity(intent);
    }

    /**
     * 资讯：newsKey（如"news:first_aid"）这一类的文章列表
     */
    public static void gotoConsultationActivity(Activity activity, int titleRes, String newsKey) {
        // The title resource is resolved to text here before the shared article list call.
        gotoArticleListActivity(activity, activity.getString(titleRes), newsKey);
    }
}
