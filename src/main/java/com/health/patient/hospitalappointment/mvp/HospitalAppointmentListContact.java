/*
 * Defines the contracts of the hospital appointment list screen. The presenter asks the interactor
 * for one page by index and size. The interactor answers through the finished listener with a raw
 * response string or an error string. The presenter then drives the view's appointment cards,
 * pull-to-refresh mode, empty, error, no-network and progress states.
 */
package com.health.patient.hospitalappointment.mvp;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.patientbase.bean.HospitalAppointmentInfo;

public class HospitalAppointmentListContact {
    public interface HospitalAppointmentListInteractor {
        /**
         * The presenter passes itself as the listener, so each answer comes back to its success or
         * failure callback.
         */
        void getHospitalAppointmentList(int page, int pageSize, OnGetHospitalAppointmentListFinishedListener onGetHospitalAppointmentListFinishedListener);
    }

    public interface OnGetHospitalAppointmentListFinishedListener {
        void onGetHospitalAppointmentListSuccess(String response);

        void onGetHospitalAppointmentListFailure(String exception);
    }

    /**
     * The boolean chooses whether the progress indicator is shown while the request runs.
     */
    public interface HospitalAppointmentListPresenter {
        void getHospitalAppointmentList(boolean show);

        void loadMoreData();

        void setPageIndex(int pageIndex);
    }

    public interface HospitalAppointmentListView {

        void hidePageNullOrErrorView();

        void showEmptyDataView();

        void clearAllUI();

        void buildAppointmentRecordCard(HospitalAppointmentInfo hospitalAppointmentInfo);

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void showNoInternetView();

        void showErrorResponseView();

        boolean isNetworkAvailabled();

        void showProgress();

        void hideProgress();

        void setHttpException(String response);

        void showErrorResponsePrompt(String response);

        void printNullOrEmptyDataLog(String content);

        void printInvalidResponseLog(String content);
    }
}
