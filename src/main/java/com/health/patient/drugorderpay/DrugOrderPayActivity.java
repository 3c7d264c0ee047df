/*
 * Shows the prescription passed in the intent, loads the delivery address, and runs payment as two
 * activity-result steps. initData fills the prompt, amount and drug list, then asks
 * GetDeliveryInfoPresenterImpl for the address. refreshAddress stores that address and enables the
 * pay button. pay hands the prescription and delivery ids to DrugOrderPayPresenterImpl, and
 * navigateToPaymentChannelUI opens the channel screen. The voucher that comes back is forwarded to
 * the payment library's PaymentActivity, and a "success" result posts PaySuccessEvent and closes
 * the screen. The three prompt dialogs are created on first use and kept in fields for reuse.
 */
package com.health.patient.drugorderpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.view.ExpandableHeightListView;
import com.health.im.R;
import com.health.patient.deliveryinfo.EditDeliveryInfoActivity;
import com.health.patient.mydrugorder.OrderItemAdapter;
import com.health.patient.paymentchannels.model.Charge;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.peachvalley.utils.JSonUtils;
import com.pingplusplus.android.PaymentActivity;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.event.PaySuccessEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

public class DrugOrderPayActivity extends PatientBaseActivity implements GetDeliveryInfoContact.GetDeliveryInfoView, DrugOrderPayContact.DrugOrderPayView {

    private final static String TAG = DrugOrderPayActivity.class.getSimpleName();

    @BindView(R.id.tv_order_pay_prompt)
    TextView mPromptTV;
    /**
     * Starts disabled and is enabled only by refreshAddress, so pay runs only after mDeliveryInfo
     * has been set.
     */
    @BindView(R.id.btn_pay)
    TextView mPayBtn;
    @BindView(R.id.tv_amount)
    TextView mAmountTV;
    @BindView(R.id.tv_delivery_name)
    TextView mDeliveryNameTV;
    @BindView(R.id.tv_delivery_phone)
    TextView mDeliveryPhoneTV;
    @BindView(R.id.tv_delivery_address)
    TextView mDeliveryAddressTV;

    private OrderItemAdapter mAdapter;
    private PrescriptionInfo mPrescriptionInfo;
    /**
     * Set only from a non-null address in refreshAddress; stays null until the first address
     * arrives.
     */
    private DeliveryInfo mDeliveryInfo;
    private DrugOrderPayContact.DrugOrderPayPresenter mDrugOrderPayPresenter;
    private Dialog mPaymengPromptDialog;//支付提示框
    private Dialog mwWXInvalidDialog = null;//微信无法支付提示
    private Dialog mChargeInvalidDialog;//支付凭据无效对话框
    /**
     * Filled from the parsed charge's order number just before the payment screen starts; in this
     * class it is only written to the log.
     */
    private String orderId; //支付平台流水id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_order_pay);
    }

    /**
     * setContentView in onCreate triggers this callback, so the layout already exists when the
     * views are set up and the data is loaded.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
    }

    private void initView() {
        initTitle();
        ExpandableHeightListView mDrugListView = (ExpandableHeightListView) findViewById(R.id.listView);
        mDrugListView.setExpanded(true);//展开整个listview
        mAdapter = new OrderItemAdapter(this);
        mDrugListView.setAdapter(mAdapter);
        // The button stays off until an address with non-empty text arrives in refreshAddress.
        mPayBtn.setEnabled(false);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_drug_order_pay, backClickListener);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // finish() does not end this method: the presenters below are still built and the address
        // request still goes out.
        if (bundle == null) {
            Logger.d(TAG, "Order info is empty, just finish.");
            finish();
        } else {
            // Null when the key is missing, and refreshUI then leaves the views untouched.
            mPrescriptionInfo = bundle.getParcelable("intent_param_key_prescription_info");
            refreshUI();
        }
        mDrugOrderPayPresenter = new DrugOrderPayPresenterImpl(this, this);
        GetDeliveryInfoContact.GetDeliveryInfoPresenter getDeliveryInfoPresenter = new GetDeliveryInfoPresenterImpl(this, this);
        // The result comes back through refreshAddress, or through setHttpException on error.
        getDeliveryInfoPresenter.getDeliveryInfo();
    }

    private void refreshUI() {
        if (mPrescriptionInfo != null) {
            mPromptTV.setText(mPrescriptionInfo.getTips());
            mAmountTV.setText(mPrescriptionInfo.getTotalMoney());
            List<DrugInfo> drugInfoList = mPrescriptionInfo.getMedicine();
            if (drugInfoList != null) {
                mAdapter.alertData(drugInfoList);
            }
        }
    }

    /**
     * Click handler taking the clicked View. It passes the current address when one is known, so
     * the edit screen opens with it; otherwise the bundle is empty.
     */
    public void gotoEditDeliveryInfo(View v) {
        Bundle bundle = new Bundle();
        if (mDeliveryInfo != null) {
            bundle.putParcelable("intent_param_key_delivery_info", mDeliveryInfo);
        }
        startActivityBase(EditDeliveryInfoActivity.class, bundle);
    }

    /**
     * Dereferences both mPrescriptionInfo and mDeliveryInfo. This relies on the button being
     * enabled only after refreshAddress has stored an address.
     */
    public void pay(View v) {
        mDrugOrderPayPresenter.orderPay(mPrescriptionInfo.getPrescriptionId(), mDeliveryInfo.getDeliveryId(), mPrescriptionInfo.getTotalCost());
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
    public void setHttpException(String message) {
        ToastUtil.getInstance(this).promptServerError(message);
    }

    @Override
    public void navigateToPaymentChannelUI(Bundle bd) {
        Intent intent = new Intent(this, PaymentChannelsActivity.class);
        intent.putExtras(bd);
        // The charge request returns the payment voucher handled in onActivityResult.
        startActivityForResult(intent, CommonConstantDef.PING_REQUEST_CODE_CHARGE);
    }

    @Override
    public void refreshAddress(DeliveryInfo bean) {
        if (bean != null) {
            mDeliveryInfo = bean;
            mDeliveryNameTV.setText(bean.getReceiverName());
            mDeliveryPhoneTV.setText(bean.getReceiverMobile());
            mDeliveryAddressTV.setText(bean.getReceiverAddress());
            if (!TextUtils.isEmpty(bean.getReceiverAddress())) {
                mPayBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshDeliveryInfoEvent) {
            RefreshDeliveryInfoEvent deliveryInfoEvent = (RefreshDeliveryInfoEvent) event;
            refreshAddress(deliveryInfoEvent.getEventData());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results from either step are only logged, so cancelling leaves the screen as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CommonConstantDef.PING_REQUEST_CODE_CHARGE:
                    PaymentVoucherModel model = (PaymentVoucherModel) data.getExtras().getSerializable("charge");
                    // A missing voucher or an empty charge string ends the flow with the generic
                    // payment-failure prompt.
                    if (model == null || TextUtils.isEmpty(model.getCharge())) {
                        showPaymengPrompt();//提示失败
                        Logger.e("Failed to obtain payment document");
                    } else {
                        Logger.d(TAG, "Call PING payment interface");
                        JSONObject o = JSONObject.parseObject(model.getCharge());
                        // The charge JSON is mapped to Charge only to read its order number;
                        // PaymentActivity is given the raw charge string.
                        Charge charge = JSonUtils.parseObjectWithoutException(o.toJSONString(), Charge.class);
                        orderId = charge.getOrder_no();
                        Logger.d(TAG, "charge: " + model.getCharge() + ", order_id: " + orderId);
                        if (TextUtils.isEmpty(model.getCharge())) {
                            showChargeInvalidDialog();
                        } else {
                            Intent intent = new Intent(this, PaymentActivity.class);
                            // The extra key is the one the payment library's PaymentActivity reads
                            // the charge from.
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", model.getCharge());
                            // Its outcome returns to this method under the payment request code.
                            startActivityForResult(intent, CommonConstantDef.PING_REQUEST_CODE_PAYMENT);
                        }
                    }
                    break;
                case CommonConstantDef.PING_REQUEST_CODE_PAYMENT:
                    // The payment result arrives as "pay_result" with optional error and extra
                    // text, and all three are logged.
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                    Logger.d(TAG, "PING++ payment message: result: " + result + ", errorMsg: " + errorMsg + ", extraMsg: " + extraMsg);
                    if (TextUtils.equals("success", result)) {
                        // The event is posted before finish(), so subscribers learn of the payment
                        // while this screen is closing.
                        postEventBus(new PaySuccessEvent());
                        finish();
                    } else if (TextUtils.equals("invalid", result)) {
                        // The result "invalid" shows the dialog built from the
                        // wx_app_not_installed_prompt text, and its button closes the screen.
                        showWXInvalidDialog();
                    } else {
                        // Every other result, including a null one, gets the generic failure
                        // prompt and leaves the user on this screen.
                        showPaymengPrompt();//提示失败
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
        }
    }

    /**
     * 提示支付失败
     */
    public void showPaymengPrompt() {
        // Built once; later calls reuse the same dialog, and show() runs on every call, including
        // the first.
        if (mPaymengPromptDialog == null) {
            mPaymengPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, getString(R.string.prompt),
                    getString(com.galberex.center.R.string.dailog_payment_msg), null, getString(com.garbenor.library.R.string.dialog_i_know), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPaymengPromptDialog.dismiss();
                        }
                    }, 0, R.color.primary);
        }
        mPaymengPromptDialog.show();
    }

    // 微信无法支付时提示
    private void showWXInvalidDialog() {
        // On the first call only showCommonDialog runs; show() is called only when the dialog is
        // reused.
        if (mwWXInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.wx_app_not_installed_prompt);
            String btnStr = getString(com.garbenor.library.R.string.dialog_i_know);
            mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mwWXInvalidDialog.dismiss();
                    // After dismissing, the screen closes, so the user leaves the order page.
                    finish();
                }
            }, null);
        } else {
            mwWXInvalidDialog.show();
        }
    }

    /**
     * 支付凭据无效对话框
     */
    private void showChargeInvalidDialog() {
        if (mChargeInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.dailog_chager_invalid_msg);
            String btnStr = getString(com.galberex.center.R.string.dailog_chager_invalid_btn);
            mChargeInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses, so the user stays on the order page.
                    mChargeInvalidDialog.dismiss();
                }
            }, null);
        } else {
            mChargeInvalidDialog.show();
        }
    }
}
