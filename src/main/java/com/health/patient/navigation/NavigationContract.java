/*
 * Pairs the navigation page's View, which has one navigation method per destination plus login,
 * GPS and location helpers, with the UserActionsListener that decides which of them to call for a
 * tapped item.
 */
package com.health.patient.navigation;

import com.baidu.location.BDLocation;
import com.evtario.appbase.bean.FirstPageItemInfo;

/**
 * 首页和导航页的条目跳转：presenter按条目的功能id调用View的跳转方法
 */
public interface NavigationContract {

    interface View {
        /**
         * Its result is what gotoItemTarget returns for ids it does not recognise, so false means
         * no sub-category matched and lets the caller fall back to the item's URL.
         */
        boolean gotoSubCategory(String typeID, String navTitle);

        void openLinkUrl(String title, String targetUrl);

        void openLocationUrl(String url);

        boolean checkGPSStatus();

        void showGpsPromptUi();

        /**
         * Receives the device position together with the hospital's stored latitude and longitude,
         * both as strings.
         */
        void onGetLocalPositionSuccess(BDLocation location, String lat, String lng);

        void showDevingTipDialog(String navType);

        /**
         * When this returns false for an item that needs login, the presenter stops without
         * navigating.
         */
        boolean isLoginState();

        void gotoMyOrder();

        void navigateToBedAppointment();

        void navigateToExamAppointment();

        void navigateToAmbulanceAppointment();

        void navigateToDrugOrder();

        void navigateToMyPrescription();

        void navigateToSearchDoctor();

        void navigateToDialerUI(String phoneNumber);

        void navigateToHospitalProfile();

        void navigateToAdvisory(String navTitle);

        void navigateToServiceWenXin(String navTitle);

        void navigateToProcessDeal(String navTitle);

        void navigateToJiJiuZhiShi(String navTitle);

        void navigateToZiWoZhenDuan();

        void navigateToCustomerServiceChat();

        void navigateToDoctorList();

        void navigateToAskDoctor();

        void navigateToMyAskList();

        void navigateToAppointment();

        void navigateToMyAppointment();

        void navigateToHospitalAppointment();

        void navigateToMyBill(String title);

        void navigateToQueryHospitalBill();

        void navigateToPayment();

        void navigateToQueryHospitalReport();

        void navigateToQueryQuestionnaire();

        void navigateToHealthArchive();

        void navigateToHospitalHelper();

        void navigateToTijianInfo();

        void navigateToHosDetail();

        void navigateToMyCurrentAppointment();

        void navigateToMyRegistrationCardList();

        void navigateToSatisfaction();

        void navigateToFeedback();

        void navigateToAbout();

        void navigateToConsultation();
    }

    interface UserActionsListener {
        void doPageNavigation(FirstPageItemInfo itemInfo);

        /**
         * Returns whether a destination was opened for the function id.
         */
        boolean gotoItemTarget(String type, String navigateTitle);

        /**
         * The origin is the device position in degrees; lat and lng are the destination as
         * strings, placed into the URL as given.
         */
        void handleLocationNavigation(double latiOrigin, double longiOrigin, String lat, String lng);

        boolean checkGpsStatus(boolean isGpsStatus, boolean isNetworkingStatus);

        /**
         * Read after login to decide whether the pending navigation should continue.
         */
        boolean isItemSkipLogin();
    }
}
