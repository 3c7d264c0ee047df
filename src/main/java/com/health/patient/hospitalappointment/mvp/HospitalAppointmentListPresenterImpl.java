/*
 * Presents a paged list of hospital appointments. getHospitalAppointmentList checks the network
 * and asks the interactor for page mPage, and the answer returns to this object's success or
 * failure callback. On success the response's "data" object is parsed. A first-page answer
 * replaces the held list and cards, and later pages append to them. The page's size decides
 * whether pull-up loading stays enabled. loadMoreData advances mPage first and arms a reflective
 * rollback. Later failures and missing network run that rollback, which never drops below the
 * default page.
 */
package com.health.patient.hospitalappointment.mvp;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.hospitalappointment.mvp.HospitalAppointmentListContact.HospitalAppointmentListInteractor;
import com.health.patient.hospitalappointment.mvp.HospitalAppointmentListContact.HospitalAppointmentListPresenter;
import com.health.patient.hospitalappointment.mvp.HospitalAppointmentListContact.HospitalAppointmentListView;
import com.health.patient.hospitalappointment.mvp.HospitalAppointmentListContact.OnGetHospitalAppointmentListFinishedListener;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.HospitalAppointmentInfo;
import com.evtario.patientbase.bean.HospitalAppointmentList;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HospitalAppointmentListPresenterImpl implements HospitalAppointmentListPresenter, OnGetHospitalAppointmentListFinishedListener {
    private final String TAG = this.getClass().getSimpleName();
    private final HospitalAppointmentListView mHospitalAppointmentListView;
    private final HospitalAppointmentListInteractor mHospitalAppointmentListInteractor;
    /**
     * Every item received so far across pages. It is cleared only when a first-page answer
     * arrives, and on failure it decides between the full error view and a prompt.
     */
    private final List<HospitalAppointmentInfo> mHospitalAppointmentList;
    /**
     * Current page index. It starts at the default index, is advanced by loadMoreData and is
     * stepped back by subApplicationPage.
     */
    private int mPage = CommonConstantDef.DEFAULT_PAGE_INDEX;
    private final int mPage_num = CommonConstantDef.DEFAULT_PAGE_SIZE;
    /**
     * Stays null until the first loadMoreData, so failures before that change no page. Once set,
     * it is never cleared.
     */
    private Method failCallMethod;

    public HospitalAppointmentListPresenterImpl(HospitalAppointmentListView hospitalAppointmentListView, Context context) {
        this.mHospitalAppointmentListView = hospitalAppointmentListView;
        this.mHospitalAppointmentListInteractor = new HospitalAppointmentListInteractorImpl(context);
        this.mHospitalAppointmentList = new ArrayList<>();
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // Always resets to the first page whatever value is passed.
        mPage = CommonConstantDef.DEFAULT_PAGE_INDEX;
    }

    @Override
    public void loadMoreData() {
        // Incrementing before the request makes the interactor fetch the next page; e.g. after one
        // refresh at the default index d, a load-more asks for d+1.
        this.mPage += 1;
        Logger.i("mPage:" + this.mPage);
        // On failure the page increment is rolled back through this method
        try {
            // The name must match subApplicationPage exactly. If the lookup throws, the exception
            // is only logged and no rollback is armed.
            this.failCallMethod = HospitalAppointmentListPresenterImpl.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            Logger.e(e);
        }
        getHospitalAppointmentList(false);
    }

    /**
     * Undoes one load-more step. It is clamped, so after a failed first-page load the index stays
     * at the default.
     */
    protected void subApplicationPage() {
        this.mPage -= 1;
        if (this.mPage < CommonConstantDef.DEFAULT_PAGE_INDEX) {
            this.mPage = CommonConstantDef.DEFAULT_PAGE_INDEX;
        }
    }

    /**
     * Runs the armed rollback on this instance through reflection. It does nothing while
     * failCallMethod is null, and invocation errors are only logged.
     */
    protected void callFailLoadMethod() {
        try {
            if (this.failCallMethod != null) {
                this.failCallMethod.invoke(this);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    /**
     * Any exception while parsing or updating the view is caught and logged, e.g. a response with
     * no "data" object leaves data null. Progress has already been hidden by then.
     */
    @Override
    public void onGetHospitalAppointmentListSuccess(String response) {
        try {
            mHospitalAppointmentListView.hideProgress();
            JSONObject obj = JSONObject.parseObject(response);
            JSONObject data = obj.getJSONObject("data");
            HospitalAppointmentList hospitalAppointmentList = JSonUtils.parseObjectWithoutException(data.toJSONString(), HospitalAppointmentList.class);
            // If data cannot be mapped, the error view is shown, but the final empty check below
            // still runs and replaces it. With nothing held it shows the empty view; otherwise it
            // hides the error view.
            if (hospitalAppointmentList == null) {
                mHospitalAppointmentListView.showErrorResponseView();
            } else {
                List<HospitalAppointmentInfo> hospitalAppointmentInfoArrayList = hospitalAppointmentList.getList();
                if (hospitalAppointmentInfoArrayList == null) {
                    mHospitalAppointmentListView.showEmptyDataView();
                } else {
                    // A first-page answer, from an initial load or a refresh, discards every
                    // earlier item and card before the new items are added.
                    if (this.mPage == CommonConstantDef.DEFAULT_PAGE_INDEX) {
                        this.mHospitalAppointmentList.clear();
                        mHospitalAppointmentListView.clearAllUI();
                        if (!hospitalAppointmentInfoArrayList.isEmpty()) {
                            // The top card of a fresh list is shown without a divider.
                            hospitalAppointmentInfoArrayList.get(0).setShowDividerView(false);
                        }
                    }
                    this.mHospitalAppointmentList.addAll(hospitalAppointmentInfoArrayList);
                    for (HospitalAppointmentInfo hospitalAppointmentInfo : hospitalAppointmentInfoArrayList) {
                        mHospitalAppointmentListView.buildAppointmentRecordCard(hospitalAppointmentInfo);
                    }
                    // A short page means no more pages, so only pull-down refresh stays. E.g. with
                    // a page size of 10, 7 items give PULL_FROM_START and 10 items give BOTH.
                    if (hospitalAppointmentInfoArrayList.size() < mPage_num) {
                        mHospitalAppointmentListView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        mHospitalAppointmentListView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
            }
            // Judged on all held items, not just this page, so an empty later page keeps the
            // earlier cards visible.
            if (mHospitalAppointmentList.isEmpty()) {
                mHospitalAppointmentListView.showEmptyDataView();
            } else {
                mHospitalAppointmentListView.hidePageNullOrErrorView();
            }
        } catch (Exception ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }


    @Override
    public void onGetHospitalAppointmentListFailure(String exception) {
        // Only a first-page failure with nothing displayed replaces the screen with the error
        // view. Otherwise the cards stay and a prompt shows the message.
        if ((this.mPage == CommonConstantDef.DEFAULT_PAGE_INDEX) && (this.mHospitalAppointmentList.isEmpty())) {
            mHospitalAppointmentListView.showErrorResponseView();
        } else {
            mHospitalAppointmentListView.showErrorResponsePrompt(exception);
        }
        // Steps the page back if a load-more armed the rollback, so the next attempt asks for the
        // same page again.
        callFailLoadMethod();
        mHospitalAppointmentListView.setHttpException(exception);
        mHospitalAppointmentListView.hideProgress();
    }

    @Override
    public void getHospitalAppointmentList(boolean isShowProgress) {
        // Without network no request is sent, and a load-more's page step is rolled back.
        if (mHospitalAppointmentListView.isNetworkAvailabled()) {
            // Clears any earlier empty, error or no-network view before the new request goes out.
            mHospitalAppointmentListView.hidePageNullOrErrorView();
            if (isShowProgress) {
                mHospitalAppointmentListView.showProgress();
            }
            this.mHospitalAppointmentListInteractor.getHospitalAppointmentList(mPage, mPage_num, this);
        } else {
            mHospitalAppointmentListView.showNoInternetView();
            callFailLoadMethod();
        }
    }
}
