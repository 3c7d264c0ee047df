/*
 * Turns a tapped FirstPageItemInfo into a single navigation call. doPageNavigation checks, in
 * order: the disabled flag, login, whether the item needs location, the page's own gotoItemTarget,
 * and finally a URL from the item or from config. The location path stores the item in
 * mLocationItem, so that handleLocationNavigation, called later by the page with both positions,
 * can build the route URL from it. "dangriguahao" is the only id that goes to the server, through
 * checkRegistrable, and it reports back through the registration view rather than mView.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.util.PatientUtil;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

/**
 * 条目跳转：停用的条目提示开发中；需要登录的条目先登录（登录后由页面的onLoginCompleted接着跳转）；
 * 来院导航类条目检查定位后打开路线；其余按功能id交给页面的gotoItemTarget（子类可先处理自己的id），
 * 没有对应页面时打开条目的网址，都没有时提示开发中。
 */
public class NavigationPresenterImpl implements NavigationContract.UserActionsListener {

    /**
     * Used as the Context for config lookups, system services and toasts, and for its own
     * gotoItemTarget, which doPageNavigation calls instead of this class's switch.
     */
    private final NavigationActivity mActivity;
    private final NavigationContract.View mView;
    private final CheckRegistrableContract.View mRegistrableView;
    private final EvtarioHttpRequestUtil mRequest;
    /**
     * True until an item that needs login is tapped; it is updated on every tap that gets past the
     * disabled check.
     */
    private boolean mItemSkipLogin = true;
    /**
     * Set only by startLocationNavigation and read by handleLocationNavigation, so a location item
     * must have been tapped before the page calls that method.
     */
    private FirstPageItemInfo mLocationItem;

    public NavigationPresenterImpl(NavigationActivity activity, NavigationContract.View view,
                                   CheckRegistrableContract.View registrableView) {
        mActivity = activity;
        mView = view;
        mRegistrableView = registrableView;
        mRequest = new EvtarioHttpRequestUtil(activity);
    }

    @Override
    public void doPageNavigation(FirstPageItemInfo itemInfo) {
        // A true status means the item is not ready: only the tip dialog is shown, and
        // mItemSkipLogin keeps its earlier value.
        if (itemInfo.isStatus()) {
            mView.showDevingTipDialog(itemInfo.getTitle());
            return;
        }
        // Recorded before the login check, so isItemSkipLogin already reflects this item if login
        // is needed.
        mItemSkipLogin = !itemInfo.isNeedLogin();
        // When login is needed and the page reports no login, nothing more happens here.
        if (itemInfo.isNeedLogin() && !mView.isLoginState()) {
            return;
        }
        // Items whose URL needs parameters take the location path and never reach gotoItemTarget.
        if (itemInfo.isItem_url_need_paras()) {
            startLocationNavigation(itemInfo);
            return;
        }
        // The display title is resolved once and used both for the target page and for the URL
        // fallback.
        String title = FirstPageItemInfo.getTitle(mActivity, itemInfo.getTitle());
        // True means a page was opened and the flow ends; false falls through to the URL.
        if (mActivity.gotoItemTarget(itemInfo.getFuncionid(), title)) {
            return;
        }
        String url = getItemUrl(itemInfo);
        // With neither an item URL nor a configured H5 page, the item is treated as still in
        // development.
        if (TextUtils.isEmpty(url)) {
            mView.showDevingTipDialog(itemInfo.getTitle());
        } else {
            mView.openLinkUrl(title, url);
        }
    }

    /**
     * 条目自己的网址，没有时用配置里该功能id的H5页面
     */
    private String getItemUrl(FirstPageItemInfo itemInfo) {
        // The item's own non-empty webURL always wins; otherwise the configured H5 entry for the
        // function id is turned into a full URL, and null means neither exists.
        if (!TextUtils.isEmpty(itemInfo.getWebURL())) {
            return itemInfo.getWebURL();
        }
        String h5Item = PatientUtil.getH5Item(mActivity, itemInfo.getFuncionid());
        return TextUtils.isEmpty(h5Item) ? null : SystemFunction.getRuntimeNavigationUrl(h5Item);
    }

    /**
     * 功能id对应的页面；不认识的id当作子分类，配置里没有这个分类时返回false
     */
    @Override
    public boolean gotoItemTarget(String type, String navigateTitle) {
        // A switch on a null String would throw, so a null id is reported as unhandled.
        if (type == null) {
            return false;
        }
        switch (type) {
            case "yuyueguahao":
                mView.navigateToAppointment();
                break;
            // Same-day registration opens no page yet: it asks the server first, and the
            // registration view continues once the answer arrives.
            case "dangriguahao":
                checkRegistrable();
                break;
            case "wodeyuyue":
                mView.navigateToMyAppointment();
                break;
            case "wodeguahao":
                mView.navigateToMyCurrentAppointment();
                break;
            case "zhuyuanyuyue":
                mView.navigateToHospitalAppointment();
                break;
            case "jianchayuyue":
                mView.navigateToExamAppointment();
                break;
            case "yuyuechuangwei":
                mView.navigateToBedAppointment();
                break;
            case "zhuanzhenyuyue":
                mView.navigateToAmbulanceAppointment();
                break;
            case "guahaojiaofei":
                mView.navigateToPayment();
                break;
            case "wodezhangdan":
                mView.navigateToMyBill(navigateTitle);
                break;
            case "zhuyuanfeiyong":
                mView.navigateToQueryHospitalBill();
                break;
            case "zhuyuanqingdan":
                mView.navigateToQueryHospitalReport();
                break;
            case "zhuyuanwenjuan":
                mView.navigateToQueryQuestionnaire();
                break;
            case "yaopindingdan":
                mView.navigateToDrugOrder();
                break;
            case "wodechufang":
                mView.navigateToMyPrescription();
                break;
            case "wodedingdan":
                mView.gotoMyOrder();
                break;
            case "zhaoyisheng":
                mView.navigateToSearchDoctor();
                break;
            case "zhuanjiajieshao":
                mView.navigateToDoctorList();
                break;
            case "wenyisheng":
                mView.navigateToAskDoctor();
                break;
            case "wodetiwen":
                mView.navigateToMyAskList();
                break;
            case "zaixianzixun":
                mView.navigateToConsultation();
                break;
            case "zaixiankefu":
                mView.navigateToCustomerServiceChat();
                break;
            case "ziwozhenduan":
                mView.navigateToZiWoZhenDuan();
                break;
            case "jiuzhenka":
                mView.navigateToMyRegistrationCardList();
                break;
            case "wodebingli":
                mView.navigateToHealthArchive();
                break;
            case "tijianxinxi":
                mView.navigateToTijianInfo();
                break;
            case "jiuyizhushou":
                mView.navigateToHospitalHelper();
                break;
            case "yiyuanjianjie":
                mView.navigateToHospitalProfile();
                break;
            case "yiyuanxiangqing":
                mView.navigateToHosDetail();
                break;
            case "yiyuandianhua":
                // The hospital phone number is read from the stored preferences at the moment of
                // the tap.
                mView.navigateToDialerUI(AppSharedPreferencesHelper.getCurrentHospitalTelephone());
                break;
            case "jiankangzixun":
                mView.navigateToAdvisory(navigateTitle);
                break;
            case "fuwuwenxin":
                mView.navigateToServiceWenXin(navigateTitle);
                break;
            case "jiuyiliucheng":
                mView.navigateToProcessDeal(navigateTitle);
                break;
            case "jijiuzhishi":
                mView.navigateToJiJiuZhiShi(navigateTitle);
                break;
            case "manyidu":
                mView.navigateToSatisfaction();
                break;
            case "yijianfankui":
                mView.navigateToFeedback();
                break;
            case "guanyu":
                mView.navigateToAbout();
                break;
            default:
                // Only this branch can return false, through gotoSubCategory; every named id
                // returns true below.
                return mView.gotoSubCategory(type, navigateTitle);
        }
        return true;
    }

    /**
     * 定位打开时取设备当前位置，连同医院坐标交给页面；定位关闭时提示去设置
     */
    private void startLocationNavigation(FirstPageItemInfo itemInfo) {
        // Stored before any check, so handleLocationNavigation uses this item even when this call
        // returns early.
        mLocationItem = itemInfo;
        // When the page's own location check fails, the settings prompt is shown and no position
        // is read.
        if (!mView.checkGPSStatus()) {
            mView.showGpsPromptUi();
            return;
        }
        LocationManager lm = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // Reads cached last-known fixes, GPS first and then the network provider; no new location
        // request is made here.
        Location position = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (position == null) {
            position = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With no cached fix from either provider, a toast is shown and the page is not called.
        if (position == null) {
            ToastUtil.getInstance(mActivity).makeText(R.string.location_unavailable);
            return;
        }
        // The Android Location's coordinates are copied into a BDLocation, the type the page's
        // callback takes.
        BDLocation location = new BDLocation();
        location.setLatitude(position.getLatitude());
        location.setLongitude(position.getLongitude());
        mView.onGetLocalPositionSuccess(location, AppSharedPreferencesHelper.getHospitalLatitude(),
                AppSharedPreferencesHelper.getHospitalLongitude());
    }

    /**
     * 导航条目的网址加上起点（设备位置）和终点（医院）参数
     */
    @Override
    public void handleLocationNavigation(double latiOrigin, double longiOrigin, String lat, String lng) {
        // Needs a stored location item whose URL is not null. Example: a URL without "?" gets
        // "?origin=30.5,114.3&destination=30.6,114.4" appended for origin 30.5, 114.3 and
        // destination "30.6", "114.4"; a URL that already has a query gets the same text after "&"
        // instead.
        String url = getItemUrl(mLocationItem);
        url += (url.contains("?") ? "&" : "?") + "origin=" + latiOrigin + "," + longiOrigin
                + "&destination=" + lat + "," + lng;
        mView.openLocationUrl(url);
    }

    /**
     * GPS或网络定位任一打开即可定位
     */
    @Override
    public boolean checkGpsStatus(boolean isGpsStatus, boolean isNetworkingStatus) {
        return isGpsStatus || isNetworkingStatus;
    }

    /**
     * 最近点击的条目不需要登录时为true，登录完成后不再接着跳转
     */
    @Override
    public boolean isItemSkipLogin() {
        return mItemSkipLogin;
    }

    private void checkRegistrable() {
        // Progress is shown before the request and hidden first in each callback.
        mRegistrableView.showProgress();
        mRequest.checkRegistrable(PatientUtil.getHospitalGuid(), AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        mRegistrableView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                        // getBooleanValue treats a missing "registrable" as false, so a response
                        // without it leads to the offline appointment suggestion.
                        if (data.getBooleanValue("registrable")) {
                            // The tip is passed on as read and may be null if the response lacks
                            // it.
                            mRegistrableView.navigateToCurrentAppointment(data.getString("tip"));
                        } else {
                            mRegistrableView.showOfflineAppointment();
                        }
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        mRegistrableView.hideProgress();
                        mRegistrableView.setHttpException(msg);
                        return true;
                    }
                });
    }
}
