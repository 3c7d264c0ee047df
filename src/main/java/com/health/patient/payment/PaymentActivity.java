/*
 * Shows the current user's bills as a paged pull-to-refresh list. It asks a presenter for one page
 * at a time and renders whichever callback comes back. onCreate loads page 0 with a loading view.
 * Pulling down resets to page 0, while pulling up advances mPage and records subApplicationPage as
 * the step to run if that request fails. On success, the response's data object becomes a
 * PaymentModel whose flag chooses between the list and a no-record panel; page 0 replaces the
 * collected rows, while later pages append to them.
 */
package com.health.patient.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Payment;
import com.evtario.patientbase.bean.PaymentModel;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends PatientBaseActivity implements PaymentView {

    private static final String TAG = PaymentActivity.class.getSimpleName();

    private static final int DEFAULT_PAGE_NO = 0;
    /**
     * Used both as the requested page size and, through mPageSize, to decide whether another page
     * may exist.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int PAYMENTS_TYPE = 0;

    private PageNullOrErrorView mPageNullOrErrorView;
    private ImageView mPaymentLogoImageView;
    private TextView mPaymentErrorTextView;

    private FrameLayout mPaymentRootView, mPaymentLayout, mNoPaymentLayout;
    private PullToRefreshListView mPullListView;

    private PaymentAdapter mPaymentAdapter;
    /**
     * Zero-based index of the page last requested; while it is 0 the next successful list replaces
     * the shown rows instead of appending.
     */
    private int mPage = DEFAULT_PAGE_NO;

    /**
     * Null until the first load-more, then holds subApplicationPage, which callFailLoadMethod runs
     * reflectively after a failed request.
     */
    protected Method failCallMethod;
    private final int mPageSize = DEFAULT_PAGE_SIZE;
    /**
     * Rows collected across all loaded pages; this same list is handed to the adapter.
     */
    private final List<Payment> mPaymentList = new ArrayList<>();
    private PaymentPresenter mPaymentPresenter;
    private PaymentStatus mPaymentStatus;

    /**
     * The server flag selects a constant by position (flag 1 is NORMAL), so reordering these
     * changes meaning; flag 5 selects DEFAULT, which no switch case handles, so the views stay as
     * they were.
     */
    public enum PaymentStatus {
        NORMAL,
        UNRECORD,
        UNBINGCARD,
        UNPATIENT,
        DEFAULT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment);

        initTitle();
        initView();

        mPaymentPresenter = new PaymentPresenterImpl(this, this);

        // Passing true makes the presenter show the loading view, which happens only for this
        // first request.
        syncPayments(true);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.payment_title, backClickListener);
    }

    private void initView() {
        mPaymentRootView = (FrameLayout) findViewById(com.health.im.R.id.payment);
        mPaymentLayout = (FrameLayout) findViewById(R.id.payment_fl);
        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);

        mPullListView = (PullToRefreshListView) findViewById(R.id.payment_list);

        // Pull-up stays off until refreshWithPaymentList sees a full page.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the request makes the success handler clear the old rows
                // instead of appending.
                mPage = DEFAULT_PAGE_NO;
                syncPayments(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMorePayments();
            }

        });

        ListView mListView = mPullListView.getRefreshableView();

        mPaymentAdapter = new PaymentAdapter(this);
        mListView.setAdapter(mPaymentAdapter);

        mNoPaymentLayout = (FrameLayout) findViewById(R.id.no_payment_fl);
        mPaymentLogoImageView = (ImageView) findViewById(R.id.payment_logo);
        mPaymentErrorTextView = (TextView) findViewById(R.id.no_payment_error);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    public void doNextStep(View v) {
    }

    /**
     * The flag goes straight to the presenter, which shows the loading view only when it is true.
     */
    private void syncPayments(boolean isCreat) {
        mPaymentPresenter.getPaymentList(PAYMENTS_TYPE, mPage, DEFAULT_PAGE_SIZE, isCreat);
    }

    @Override
    public void updatePaymentSuccess(String result) {

        // Stopped before parsing, so the spinner ends even when the model comes back null and
        // nothing else changes.
        mPullListView.onRefreshComplete();

        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        PaymentModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentModel.class);

        if (model != null) {

            // flag is 1-based
            mPaymentStatus = PaymentStatus.values()[model.getFlag() - 1];


            // With flag 3, values()[2] is UNBINGCARD, which takes the shared no-record branch
            // below.
            switch (mPaymentStatus) {

                case NORMAL:
                    refreshWithPaymentList(model.getArray());
                    break;

                case UNRECORD:
                case UNBINGCARD:
                case UNPATIENT:
                    // All three non-normal statuses show the same fixed icon and text; INVISIBLE
                    // keeps the list's space in the layout while hiding it.
                    mPaymentLayout.setVisibility(View.INVISIBLE);
                    mNoPaymentLayout.setVisibility(View.VISIBLE);
                    mPaymentLogoImageView.setBackgroundResource(com.health.im.R.drawable.no_msg);
                    mPaymentErrorTextView.setText(R.string.my_bill_prompt_no_record);
                    break;
            }

        }
    }

    private void refreshWithPaymentList(List<Payment> paymentList) {
        mPaymentLayout.setVisibility(View.VISIBLE);
        mNoPaymentLayout.setVisibility(View.INVISIBLE);

        if (paymentList != null) {
            // Page 0 replaces; any later page appends to what is already shown.
            if (mPage == DEFAULT_PAGE_NO) {
                mPaymentList.clear();
            }
            // An empty page leaves the adapter's data untouched.
            if (!paymentList.isEmpty()) {
                mPaymentList.addAll(paymentList);
                mPaymentAdapter.setDatas(mPaymentList);
            }
            // With a page size of 20, a reply of 20 rows enables pull-up (BOTH), while 7 rows
            // marks the last page and leaves pull-down only; a null list keeps the current mode.
            if (paymentList.size() < mPageSize) {
                mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

        // The whole-page empty view appears only when page 0 produced no rows; an empty later page
        // keeps the earlier rows visible.
        if (mPage == DEFAULT_PAGE_NO && mPaymentList.isEmpty()) {
            mPaymentRootView.setVisibility(View.GONE);
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView,
                    getString(R.string.payment_no_payments));
        } else {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPaymentRootView);
        }
    }


    private void loadMorePayments() {

        // Incremented before the request so it asks for the next page; subApplicationPage undoes
        // it if the request fails.
        mPage++;

        Logger.d(TAG, "mPage: " + mPage);

        try {
            // If the lookup throws, the exception is logged and failCallMethod keeps its previous
            // value.
            failCallMethod = PaymentActivity.class
                    .getDeclaredMethod("subApplicationPage", (Class<?>[]) null);
        } catch (Exception e) {
            Logger.e(e);
        }

        syncPayments(false);

    }

    protected void subApplicationPage() {
        // Clamped so repeated failures can never take the page below 0.
        mPage--;
        if (mPage < DEFAULT_PAGE_NO) {
            mPage = DEFAULT_PAGE_NO;
        }
    }

    /**
     * Does nothing while failCallMethod is null; exceptions from the reflective call are logged,
     * not rethrown.
     */
    protected void callFailLoadMethod() {
        Method method = failCallMethod;
        try {
            if (null != method) {
                method.invoke(this, (Object[]) null);
            }

        } catch (Exception ne) {
            Logger.e(ne);

        }
    }

    @Override
    public void updatePaymentFail(int code, String error) {

        // Only when nothing is shown yet: offline replaces the page with a no-internet view,
        // otherwise the server message is toasted; with rows present, the failure is silent apart
        // from the page step-back.
        if (mPage == DEFAULT_PAGE_NO && mPaymentList.isEmpty()) {
            if (!Utils.isNetworkAvailable(this)) {
                mPaymentRootView.setVisibility(View.GONE);
                PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);

            } else {
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            }

        }
        // A failed load-more steps the page back, so the next pull-up asks for it again.
        callFailLoadMethod();
        mPullListView.onRefreshComplete();

    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload event from the status view re-requests the current mPage without a loading
        // view; every other event goes to the base class.
        if (event instanceof PageStatusReloadEvent) {
            syncPayments(false);
        } else {
            super.onEventMainThread(event);
        }
    }
}
