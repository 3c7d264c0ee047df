/*
 * Shows the details of one hospitalization bill. onCreate reads the bill id from the launching
 * intent's extras. When the network is reachable, it asks a presenter to fetch the bill; otherwise
 * it hides the bill layout and shows a no-internet page. The presenter reports back through the
 * view methods here. Progress calls map to the base activity's loading view, a success result is
 * parsed as JSON into a total amount and a list of detail lines, and a failure message is shown as
 * a toast. The presenter receives this activity for both of its constructor arguments.
 */
package com.health.patient.hospitalizationdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.util.ArrayList;

public class HospitalizationBillDetailActivity extends PatientBaseActivity implements HospitaliztionBillDetailView {

    /**
     * Bill id from the "bill_id" extra; it stays null when the activity is opened without extras,
     * and then no request is made.
     */
    private String mBillId;

    private RelativeLayout mBillDetailRelativeLayout;

    private TextView mAmountTextView;



    /**
     * Container that receives the list view built from the bill's detail lines in
     * updateBillDetailSuccess.
     */
    private LinearLayout detail_ll;

    private PageNullOrErrorView mPageNullOrErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);

        initTitle();

        mBillDetailRelativeLayout = (RelativeLayout) findViewById(R.id.bill_detail);
        mAmountTextView = (TextView) findViewById(R.id.amount);

        detail_ll = (LinearLayout) findViewById(R.id.detail_ll);

        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);

        // Kept only as a local, because the presenter is used once for the initial fetch and is
        // not stored on the activity.
        HospitalizationBillDetailPresenter mHospitalizationBillDetailPresenter = new HospitaliztionBillDetailPresenterImpl(this, this);

        // Without extras nothing is fetched and no status page is shown, so the screen keeps what
        // its layout declares.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mBillId = getIntent().getExtras().getString("bill_id");
            // Connectivity is checked before requesting; when offline, the bill layout is hidden
            // and the no-internet page is shown in its place.
            if (Utils.isNetworkAvailable(this)) {
                mHospitalizationBillDetailPresenter.getBillDetail(mBillId);
            } else {
                mBillDetailRelativeLayout.setVisibility(View.GONE);
                PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            }
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.bill_detail_title, backClickListener);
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
    public void updateBillDetailSuccess(String result) {
        // The status view is hidden before the data is filled in, so an earlier status page does
        // not stay over the bill.
        PageNullOrErrorView.hide(mPageNullOrErrorView, mBillDetailRelativeLayout);
        // Expects a body shaped like {"data":{"money":..., "array":[...]}}; each element of
        // "array" is read as a string and becomes one line of the list.
        JSONObject dataJsonObject = JSONObject.parseObject(result).getJSONObject("data");
        String money = dataJsonObject.getString("money");
        // An empty or missing amount leaves the amount view with whatever text it already has.
        if (!TextUtils.isEmpty(money)) {
            mAmountTextView.setText(money);
        }

        JSONArray array = dataJsonObject.getJSONArray("array");
        ArrayList<String> moneyDetailList = new ArrayList<String>();
        for (int i = 0; i < array.size(); i++) {
            moneyDetailList.add(array.getString(i));
        }
        // The list view is added to detail_ll without removing existing children, so each
        // successful callback appends another list.
        detail_ll.addView(ViewUtil.createListView(this, null, null, moneyDetailList, ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT));

    }

    @Override
    public void updateBillDetailFail(String errorMessage) {
        // Only a toast is shown here; the bill layout and the status view are left as they are.
        ToastUtil.getInstance(this).makeText(errorMessage);
    }
}
