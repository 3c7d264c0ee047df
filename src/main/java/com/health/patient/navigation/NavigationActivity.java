/*
 * Base screen for navigation pages. It reads the item list, title and function id from the
 * launching intent, creates a navigation presenter, and implements the view side of the navigation
 * and registrable contracts. Item taps reach the presenter through doPageNavigation or
 * gotoItemTarget. The many navigateTo methods start the matching screen with any extras it needs,
 * and some do so only after a login check. Subclasses read the items through getPageItem or reload
 * them from stored configuration, which replaces the list contents in place. The GPS and
 * offline-appointment dialogs are built once and then shown again on later calls.
 */
package com.health.patient.navigation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.about.AboutActivity;
import com.health.patient.askdoctor.AskDoctorListActivity;
import com.health.patient.bill.MyBillActivity;
import com.health.patient.favorite.FavoriteActivity;
import com.health.patient.feedback.FeedbackActivity;
import com.health.patient.hosdetail.HospitalHelperActivity;
import com.health.patient.hospitalappointment.HospitalAppointmentListActivity;
import com.health.patient.hospitalizationbills.QueryHospitalizationBillActivity;
import com.health.patient.inpatientappoinment.InpatientAppoinmentActivity;
import com.health.patient.myappointmenttab.AppointmentTabActivity;
import com.health.patient.myask.MyAskListActivity;
import com.health.patient.mycurrentappointment.CurrentAppointmentTabActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.mydrugorder.MyDrugOrderListActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tijianinfo.TijianInfoActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.mvp.myprescription.MyPrescriptionListActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends PatientBaseActivity implements NavigationContract.View, CheckRegistrableContract.View {

    private static final String TAG = NavigationActivity.class.getSimpleName();

    /**
     * One list instance is shared with subclasses and adapters. setIncomingData clears and refills
     * it rather than replacing it, so references handed out earlier see the new contents.
     */
    private final List<FirstPageItemListModel> mPageItems = new ArrayList<>();

    private String mNavigateTitle;
    private String mFunctionID;
    private NavigationContract.UserActionsListener mNavigationPresenter;
    /**
     * Time of the previous satisfaction or feedback entry, shared by both reports. Each report
     * sends this value and then resets it to now.
     */
    private long mLastTime;
    private Dialog mGPSPromptDialog;
    private Dialog mAppointmentDialog;
    /**
     * Replaced on every showDevingTipDialog call. Its click listener dismisses whichever dialog is
     * stored at the moment of the click.
     */
    private Dialog devTipDialog;

    protected String getNavTitle() {
        return mNavigateTitle;
    }

    protected String getFunctionID() {
        return mFunctionID;
    }

    protected List<FirstPageItemListModel> getPageItem() {
        return mPageItems;
    }

    /**
     * Loads the items stored under "cardview" into the shared list, discarding the current
     * contents, and returns that same list.
     */
    protected List<FirstPageItemListModel> getCardViewItem() {
        setIncomingData(PatientUtil.loadCardViewPageItem(this, "cardview"));
        return mPageItems;
    }

    protected List<FirstPageItemListModel> getTopRefreshedItem() {
        return getRefreshedItem("tophomepage");
    }


    protected List<FirstPageItemListModel> getRefreshedItem() {
        return getRefreshedItem("homepage");
    }

    /**
     * orgId selects which stored page layout to load; the two wrappers above use "homepage" and
     * "tophomepage". A null result leaves the list empty.
     */
    protected List<FirstPageItemListModel> getRefreshedItem(String orgId) {
        setIncomingData(PatientUtil.loadPageItem(this, orgId));
        return mPageItems;
    }

    /**
     * A null input leaves an empty list, so getPageItem never returns null.
     */
    private void setIncomingData(List<FirstPageItemListModel> result) {
        mPageItems.clear();
        if (result != null) {
            mPageItems.addAll(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get intent data.
        final Intent intent = getIntent();
        // With no extras, the list stays empty and the title and function id stay null. The
        // presenter is still created.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // get pageItems
            setIncomingData((ArrayList<FirstPageItemListModel>) bundle.getSerializable("NAVIGATION_DATA"));
            // get title
            mNavigateTitle = bundle.getString("NAVIGATION_TITLE");
            mFunctionID = bundle.getString("function_id");

            Logger.d(TAG, "onCreate, item size = " + mPageItems.size());
        }

        // Created after the extras are read, with this activity passed as each of its three
        // arguments. doPageNavigation, gotoItemTarget, checkGPSStatus and isItemSkipLogin all
        // dereference it, so they must not run before onCreate.
        mNavigationPresenter = new NavigationPresenterImpl(this, this, this);
    }

    @Override
    public boolean gotoSubCategory(String typeID, String navTitle) {
        return IntentUtils.gotoCategoryNavigationActivity(this, typeID, navTitle);
    }

    @Override
    public void openLocationUrl(String url) {
        // The target page receives its address through the "url" extra.
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle extras = new Bundle();
        extras.putString("url", url);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * The first call builds and shows the dialog through the factory. Later calls reshow the
     * stored dialog instead of building another.
     */
    @Override
    public void showGpsPromptUi() {
        if (mGPSPromptDialog == null) {
            mGPSPromptDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(
                            mContext,
                            getString(R.string.dialog_gps_content),
                            getString(com.evtario.appbase.R.string.common_cancel),
                            getString(R.string.dialog_btn_setting),
                            null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed before the settings screen opens, so
                                    // it is not still showing when the user comes back.
                                    mGPSPromptDialog.dismiss();
                                    showGpsSettingUi();
                                }
                            }, 0, com.seldafen.R.color.text_enable_color);
        } else {
            mGPSPromptDialog.show();
        }
    }

    /**
     * Bed and ambulance bookings differ only in the "from_type" value sent to the target screen. An
     * exam booking first finds the patient's record, which then opens that screen with the exam type.
     */
    @Override
    public void navigateToBedAppointment() {
        Bundle bd = new Bundle();
        bd.putString("from_type", CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_BED);
        startActivityBase(InpatientAppoinmentActivity.class, bd);
    }

    @Override
    public void navigateToExamAppointment() {
        Bundle bundle = new Bundle();
        bundle.putString("from_type", CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM);
        startActivityBase(QueryHospitalizationBillActivity.class, bundle);
    }

    @Override
    public void navigateToAmbulanceAppointment() {
        Bundle bd = new Bundle();
        bd.putString("from_type", CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_AMBULANCE);
        startActivityBase(InpatientAppoinmentActivity.class, bd);
    }

    @Override
    public void navigateToDrugOrder() {
        startActivityBase(MyDrugOrderListActivity.class, null);
    }

    @Override
    public void navigateToMyPrescription() {
        Bundle bd = new Bundle();
        bd.putBoolean("intent_key_from_doctor", false);
        startActivityBase(MyPrescriptionListActivity.class, bd);
    }

    @Override
    public void navigateToSearchDoctor() {
        Intent intent = new Intent();
        intent.setClass(this, TabSearchDoctorActivity.class);
        // CLEAR_TOP reuses an existing search screen in the task and finishes the activities above
        // it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void navigateToDialerUI(String phoneNumber) {
        // An empty or null number only logs an error, and no dialer is opened.
        if (TextUtils.isEmpty(phoneNumber)) {
            Logger.e("emergency telephone number is null");
        } else {
            UiUtils.emitCalling(this, phoneNumber);
        }
    }

    @Override
    public void navigateToHospitalProfile() {
    }

    @Override
    public void navigateToAdvisory(String navTitle) {
        // These four list screens share one launcher and differ only in the string and int
        // arguments passed to it.
        IntentUtils.gotoCommonListIssued(this, "9", 2, navTitle);
    }

    @Override
    public void navigateToServiceWenXin(String navTitle) {
        IntentUtils.gotoCommonListIssued(this, "1", 1, navTitle);
    }

    @Override
    public void navigateToProcessDeal(String navTitle) {
        IntentUtils.gotoCommonListIssued(this, "3", 1, navTitle);
    }

    @Override
    public void navigateToJiJiuZhiShi(String navTitle) {
        IntentUtils.gotoCommonListIssued(this, "2", 1, navTitle);
    }

    @Override
    public void showDevingTipDialog(String navType) {
        // The message embeds the item title looked up from navType. Only the confirm button text
        // is given, and it dismisses the dialog.
        devTipDialog = MyDialogFactory.getDialogFactory()
                .showCommonDialog(
                        this,
                        getString(R.string.dialog_msg_deving, FirstPageItemInfo.getTitle(this, navType)),
                        null,
                        getString(com.garbenor.library.R.string.dialog_i_know),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                devTipDialog.dismiss();
                            }
                        }, 0, 0);
    }

    @Override
    public void gotoMyOrder() {
        IntentUtils.gotoMyOrderActivity(this);
    }

    private void showGpsSettingUi() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen start in its own task. If no activity handles the
        // action, ActivityNotFoundException is caught, so the tap just closes the dialog.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Delegates to the presenter, which decides where the item leads.
     */
    protected void doPageNavigation(FirstPageItemInfo iteminfo) {
        mNavigationPresenter.doPageNavigation(iteminfo);
    }

    protected boolean gotoItemTarget(String type, String navigateTitle) {
        return mNavigationPresenter.gotoItemTarget(type, navigateTitle);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * A non-empty tip is shown as a toast first. The doctor picker opens in either case.
     */
    @Override
    public void navigateToCurrentAppointment(String tipMsg) {
        if (!TextUtils.isEmpty(tipMsg)) {
            ToastUtil.getInstance(this).makeText(tipMsg);
        }
        IntentUtils.pickDoctorForAppointment(this, "from_current_appointment");
    }

    /**
     * Uses the same build-once pattern as the GPS dialog. Confirming dismisses the dialog and
     * routes through gotoItemTarget with "yuyueguahao" and no title, so a subclass override of
     * gotoItemTarget takes part.
     */
    @Override
    public void showOfflineAppointment() {
        if (mAppointmentDialog == null) {
            mAppointmentDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(
                            mContext,
                            getString(R.string.dialog_msg_appointment_offline),
                            getString(com.evtario.appbase.R.string.common_cancel),
                            getString(R.string.dialog_btn_appointment),
                            null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mAppointmentDialog.dismiss();
                                    gotoItemTarget("yuyueguahao", null);
                                }
                            }, 0, com.seldafen.R.color.text_enable_color);
        } else {
            mAppointmentDialog.show();
        }
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    /**
     * The device's current coordinates come from the location object. The destination lat and lng
     * strings are passed to the presenter unchanged.
     */
    @Override
    public void onGetLocalPositionSuccess(BDLocation location, String lat, String lng) {
        double latiOrigin = location.getLatitude();
        double longiOrigin = location.getLongitude();

        mNavigationPresenter.handleLocationNavigation(latiOrigin, longiOrigin, lat, lng);
    }

    @Override
    public void navigateToZiWoZhenDuan() {
        final String url = SystemFunction.getSearchUrl();
        final String title = getString(R.string.first_page_title_ziwozhenduan);

        PatientUiUtils.gotoWebViewActivity(this, title, url);
    }

    @Override
    public void navigateToCustomerServiceChat() {
        // Opens a chat with the stored customer service account, labelled with the nickname known
        // for that account.
        final String xbkpUser = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();

        ActivityType.launchChatActivity(this, 1, xbkpUser, AppSharedPreferencesHelper.getKnownNickName(xbkpUser));
    }

    @Override
    public void navigateToDoctorList() {
        Bundle bd = new Bundle();
        bd.putInt("from_type", 3);
        startActivityBase(DoctorListTabActivity.class, bd);
    }

    @Override
    public void navigateToAskDoctor() {
        startActivityBase(AskDoctorListActivity.class, new Bundle());
    }

    @Override
    public void navigateToMyAskList() {
        startActivityBase(MyAskListActivity.class, new Bundle());
    }

    @Override
    public void navigateToAppointment() {
        IntentUtils.pickDoctorForAppointment(this, "from_appointment");
    }

    /**
     * This screen and the hospital appointment, current appointment and registration card screens
     * open only when checkIsLoging returns true. Otherwise the method starts nothing.
     */
    @Override
    public void navigateToMyAppointment() {
        if (PatientUtil.checkIsLoging(this)) {
            startActivityBase(AppointmentTabActivity.class, null);
        }
    }

    @Override
    public void navigateToHospitalAppointment() {
        if (PatientUtil.checkIsLoging(this)) {
            startActivityBase(HospitalAppointmentListActivity.class, null);
        }
    }

    @Override
    public boolean checkGPSStatus() {
        // Reads both the GPS and network provider states and lets the presenter decide from the
        // pair. For example, GPS off with network on is passed as (false, true).
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        final boolean isGpsStatus = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean isNetworkingStatus = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return mNavigationPresenter.checkGpsStatus(isGpsStatus, isNetworkingStatus);
    }

    @Override
    public void navigateToMyBill(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_title", title);
        startActivityBase(MyBillActivity.class, bundle);
    }

    /**
     * QueryHospitalizationBillActivity serves bills, reports, questionnaires and exam booking.
     * These cases are told apart only by the "from_type" extra.
     */
    @Override
    public void navigateToQueryHospitalBill() {
        Bundle bundle = new Bundle();
        bundle.putString("from_type", "inpatient_bill");
        startActivityBase(QueryHospitalizationBillActivity.class, bundle);
    }

    @Override
    public void navigateToPayment() {
        IntentUtils.gotoPayment(this);
    }

    @Override
    public void navigateToQueryHospitalReport() {
        Bundle bundle = new Bundle();
        bundle.putString("from_type", "inpatient_detail");
        startActivityBase(QueryHospitalizationBillActivity.class, bundle);
    }

    @Override
    public void navigateToQueryQuestionnaire() {
        Bundle bundle = new Bundle();
        bundle.putString("from_type", "inpatient_questionnaire");
        startActivityBase(QueryHospitalizationBillActivity.class, bundle);
    }

    @Override
    public void navigateToHealthArchive(){
        Bundle bundle = new Bundle();
        bundle.putInt("page_mode", CommonConstantDef.FAVORITE_PAGE_MODE_TYPE_NORMAL);
        startActivityBase(FavoriteActivity.class, bundle);
    }

    @Override
    public void navigateToHospitalHelper() {
        startActivityBase(HospitalHelperActivity.class, null);
    }

    @Override
    public void navigateToTijianInfo() {
        startActivityBase(TijianInfoActivity.class, null);
    }

    @Override
    public void navigateToHosDetail() {
    }

    @Override
    public void navigateToMyCurrentAppointment(){
        if(PatientUtil.checkIsLoging(this)) {
            startActivityBase(CurrentAppointmentTabActivity.class, null);
        }
    }

    @Override
    public void navigateToMyRegistrationCardList(){
        if(PatientUtil.checkIsLoging(this)) {
            IntentUtils.gotoRegistrationCardListUI(this,null);
        }
    }

    @Override
    public void navigateToSatisfaction() {
        // The statistics event is reported on every entry, even when the login check below fails
        // and no page opens.
        StatisticsUtils.reportEnterSatisfactionEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        if (PatientUtil.checkIsLoging(this)) {
            final String targetUrl = SystemFunction.getSatisfactionUrl();
            PatientUiUtils.gotoWebViewActivity(
                    this,
                    getString(R.string.label_satisfaction),
                    targetUrl);
        }
    }

    @Override
    public void navigateToFeedback() {
        // Reported and timed the same way as satisfaction entries, sharing the same timestamp
        // field.
        StatisticsUtils.reportEnterFeedbackEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        startActivityBase(FeedbackActivity.class, null);
    }

    @Override
    public void navigateToAbout() {
        startActivityBase(AboutActivity.class, null);
    }

    @Override
    public void navigateToConsultation() {
        IntentUtils.gotoConsultation(this);
    }

    @Override
    public boolean isLoginState() {
        return PatientUtil.checkIsLoging(this);
    }

    @Override
    public void openLinkUrl(String title, String targetUrl) {
        PatientUiUtils.gotoWebViewActivity(
                this,
                title,
                targetUrl);
    }

    /**
     * Asks the presenter whether navigation may skip login. CategoryNavigationActivity uses the
     * answer to decide whether to resume navigation after login completes.
     */
    protected boolean isItemSkipLogin() {
        return mNavigationPresenter.isItemSkipLogin();
    }
}
