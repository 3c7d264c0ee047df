/*
 * View for HospitalAppointmentListPresenterImpl, which decides paging, emptiness and errors. The
 * presenter calls back here to clear the list, append one card per record, switch the
 * pull-to-refresh mode, or replace the list with an empty, offline or error page. Pull-down resets
 * the page index and reloads without the loading view, and pull-up asks for the next page. A
 * PageStatusReloadEvent resets the index and reloads with the loading view.
 */
package com.health.patient.hospitalappointment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalAppointmentInfo;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.hospitalappointment.mvp.HospitalAppointmentListContact;
import com.health.patient.hospitalappointment.mvp.HospitalAppointmentListPresenterImpl;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.Collections;

/**
 * 住院预约记录：每条一张卡片，下拉刷新，上拉加载下一页
 */
public class HospitalAppointmentListActivity extends PatientBaseActivity implements HospitalAppointmentListContact.HospitalAppointmentListView {
    private static final String TAG = HospitalAppointmentListActivity.class.getSimpleName();

    private PullToRefreshMaterialListView mPullListView;
    private MaterialListView mListView;
    private PageNullOrErrorView mPageNullOrErrorView;
    private HospitalAppointmentListContact.HospitalAppointmentListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_appointment_list);
        decodeSystemTitle(R.string.title_hospital_appointment_list, backClickListener);

        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        mPullListView = (PullToRefreshMaterialListView) findViewById(R.id.hospital_appointment_list);
        // The pull container wraps a MaterialListView; cards are added to and cleared from its
        // adapter.
        mListView = (MaterialListView) mPullListView.getRefreshableView();
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page index is reset before the request so the first page is fetched; false
                // keeps the full-screen loading view away while the pull header is showing.
                mPresenter.setPageIndex(CommonConstantDef.DEFAULT_PAGE_INDEX);
                mPresenter.getHospitalAppointmentList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.loadMoreData();
            }
        });

        // The listener above only reads mPresenter when a pull happens, by which time it has been
        // assigned here.
        mPresenter = new HospitalAppointmentListPresenterImpl(this, this);
        mPresenter.getHospitalAppointmentList(true);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            mPresenter.setPageIndex(CommonConstantDef.DEFAULT_PAGE_INDEX);
            mPresenter.getHospitalAppointmentList(true);
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullListView);
    }

    @Override
    public void showEmptyDataView() {
        // The pull list is hidden so that only the empty-data page is visible.
        mPullListView.setVisibility(View.GONE);
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView,
                getString(R.string.hospital_appointment_list_empty));
    }

    @Override
    public void clearAllUI() {
        mListView.getAdapter().clearAll();
    }

    @Override
    public void buildAppointmentRecordCard(HospitalAppointmentInfo info) {
        // Each record becomes its own card, with the record kept as the card's tag and its divider
        // flag handed to RecordCardProvider.
        Card card = new Card.Builder(this)
                .setTag(info)
                .withProvider(new RecordCardProvider(info.isShowDividerView()))
                .setLayout(R.layout.hospital_appointment_record_card)
                .setTitle(info.getTypeName())
                .setSubtitle(getString(R.string.hospital_appointment_record_time, info.getTimeSlot()))
                .setDescription(getString(R.string.hospital_appointment_record_desc, info.getName(),
                        info.getPhoneNumber(), info.getInPatientNo(), info.getCreateTime()))
                .endConfig()
                .build();
        // Wrapping the card in a one-element list appends it after the existing cards, so cards
        // keep the order in which the presenter delivers them.
        mListView.getAdapter().addAll(Collections.singletonList(card));
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        mPullListView.setMode(mode);
    }

    @Override
    public void showNoInternetView() {
        // The pull is completed before the list is hidden, so a refresh without network does not
        // leave the header spinning.
        mPullListView.onRefreshComplete();
        mPullListView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
    }

    @Override
    public void showErrorResponseView() {
        mPullListView.setVisibility(View.GONE);
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
    }

    @Override
    public boolean isNetworkAvailabled() {
        // Bridges the presenter's network check to the base activity's isNetworkAvailable.
        return isNetworkAvailable();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    /**
     * 每次应答（成功或失败）都会调到，这里同时结束下拉/上拉
     */
    @Override
    public void hideProgress() {
        dismissLoadingView();
        mPullListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String response) {
        // HTTP failures reported here are only logged; nothing is shown to the user from this
        // callback.
        Logger.e(TAG, "setHttpException, " + response);
    }

    @Override
    public void showErrorResponsePrompt(String response) {
        // This one, unlike setHttpException, shows the server's message to the user as a toast.
        ToastUtil.getInstance(this).promptServerError(response);
    }

    @Override
    public void printNullOrEmptyDataLog(String content) {
        Logger.e(TAG, "null or empty data, " + content);
    }

    @Override
    public void printInvalidResponseLog(String content) {
        Logger.e(TAG, "invalid response, " + content);
    }

    /**
     * 列表第一张卡片不画顶上的分隔线
     */
    private static class RecordCardProvider extends CardProvider<RecordCardProvider> {
        /**
         * Fixed when the card is built, from the record's isShowDividerView flag.
         */
        private final boolean mShowDivider;

        RecordCardProvider(boolean showDivider) {
            mShowDivider = showDivider;
        }

        @Override
        public void render(View view, Card card) {
            // The base render runs first, and then the divider's visibility is set on the card's
            // record_divider view.
            super.render(view, card);
            view.findViewById(R.id.record_divider).setVisibility(mShowDivider ? View.VISIBLE : View.GONE);
        }
    }
}
