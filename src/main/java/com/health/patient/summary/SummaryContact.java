/*
 * View and presenter interfaces for the first page. The presenter loads page data, checks the
 * network and sorts scanned QR codes; the view shows the results or opens the matching page.
 */
package com.health.patient.summary;

import android.content.Context;

import com.evtario.patientbase.bean.PatientFirstPageModel;

/**
 * 首页：取服务器的首页数据、网络提示、首页扫码结果的去向
 */
public interface SummaryContact {

    interface SummaryView {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void refreshSummary(PatientFirstPageModel model);

        void showNetWorkDisconnected(boolean showPrompt);

        void navigateToDoctorDetailActivity(String userId);

        void navigateToHospitalizationInfoActivity(String qrCode, String apiResult);

        void navigateToDiscussionGroupActivity(String qrCode, String apiResult);
    }

    interface SummaryPresenter {
        void getPatientFirstPage(String hospitalGuid);

        void initNetworkPrompt(Context context);

        void handleQrScanResult(String qrCode, String apiResult);
    }
}
