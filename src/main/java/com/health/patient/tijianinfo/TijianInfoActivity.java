/*
 * Shows a grid of CommonList items fetched through TijianInfoPresenter, with a floating button
 * that dials the current hospital's phone number. setContentView in onCreate triggers
 * onContentChanged, which sets the title, shows or hides the call button and starts the request.
 * The presenter then calls back showProgress and hideProgress, onTijianInfoSuccess, which hands
 * the raw text back to it for parsing, refreshData or setHttpException. A PageStatusReloadEvent
 * repeats the whole request.
 */
package com.health.patient.tijianinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.PatientApplication;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;

import java.util.List;

public class TijianInfoActivity extends PatientBaseActivity implements TijianInfoView {

    @BindView(R.id.card_grid_view)
    GridView mGridView;
    @BindView(R.id.fabBtn)
    View mFabButton;
    @BindView(R.id.page_status_view)
    PageNullOrErrorView promptView;

    private String mHotlineNumber;
    private TijianInfoPresenter mTijianInfoPresenter;

    @OnClick(R.id.fabBtn)
    public void onFabButtonClicked() {
        UiUtils.emitCalling(this, mHotlineNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tijian_info);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initFabButton();
        getTijianInfo();
    }

    private void getTijianInfo() {
        // With no network the grid is replaced by the no-internet view and no presenter is made; a
        // reload event later retries from here.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mGridView);
            mGridView.setVisibility(View.VISIBLE);
            // A new presenter is built on every request, reloads included, and the field always
            // holds the latest one, which onTijianInfoSuccess and item clicks use.
            mTijianInfoPresenter = new TijianInfoPresenterImpl(this, this);
            mTijianInfoPresenter.getTijianInfo();
        } else {
            PageNullOrErrorView.showNoInternetView(promptView);
            mGridView.setVisibility(View.GONE);
        }
    }


    private void initTitle() {
        decodeSystemTitle(getString(R.string.title_tijian_info), backClickListener);
    }

    private void initFabButton() {
        mHotlineNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
        if (mFabButton != null) {
            // With no stored number the button is hidden, so it never dials an empty number.
            if (TextUtils.isEmpty(mHotlineNumber)) {
                mFabButton.setVisibility(View.GONE);
            } else {
                mFabButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();

    }

    @Override
    public void onTijianInfoSuccess(String result) {
        // Parsing is left to the presenter; the activity only passes the raw response back.
        mTijianInfoPresenter.parseServerResult(result);

    }

    @Override
    public void setHttpException(String error) {
        PageNullOrErrorView.showResponseErrorView(promptView);
        mGridView.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Reload events from the status view run the full request again, network check included;
        // every other event goes to the base class.
        if (event instanceof PageStatusReloadEvent) {
            getTijianInfo();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void refreshData(List<CommonList> list) {
        // Each refresh builds a new adapter and replaces the old one, and the click listener is
        // set only once data is loaded.
        TijianInfoAdapter adp = new TijianInfoAdapter(this);
        mGridView.setAdapter(adp);
        adp.alertData(list);
        mGridView.setOnItemClickListener(itemClickListener);

    }


    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The presenter works out the target from the clicked view, not from position or id.
            mTijianInfoPresenter.responseItemClick(view);
        }
    };

    @Override
    public void gotoWebViewActivity(String url) {
        // The cast requires the running application object to be a PatientApplication.
        PatientApplication application = (PatientApplication) getApplication();
        application.gotoWebViewActivity("", url);
    }
}
