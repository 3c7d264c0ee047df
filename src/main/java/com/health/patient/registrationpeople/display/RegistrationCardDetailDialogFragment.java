/*
 * Dialog that shows one registration card: holder name, card number, phone and barcode image.
 * `setData` only stores the card, which `initView` reads when the view is created, so the card
 * must be set before the dialog is shown. The view fields are filled in by the matching binder.
 */
package com.health.patient.registrationpeople.display;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.app.BaseDialogFragment;

/**
 * 就诊卡详情 Fragment
 *
 */
public class RegistrationCardDetailDialogFragment extends BaseDialogFragment {

    /**
     * Filled by the binder, and set back to null when bindings are cleared.
     */
    @BindView(R.id.bar_code)
    ImageView mBarCodeView;

    @BindView(com.garbenor.library.R.id.name)
    TextView mNameView;

    @BindView(R.id.card_number)
    TextView mCardNumberView;

    @BindView(R.id.phone)
    TextView mPhoneView;

    /**
     * The card to display, set through `setData` before the dialog's view is built.
     */
    private RegistrationCard mData;

    public RegistrationCardDetailDialogFragment() {
        // Required empty public constructor
    }

    public static RegistrationCardDetailDialogFragment newInstance() {
        return new RegistrationCardDetailDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature is removed before the content is inflated, because window features
        // must be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_registration_card_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView(){
        // Without a card the views keep their layout defaults.
        if(mData!=null){
            // Each line is a localized label, a space, then the card's value.
            String name=getString(R.string.detail_label_name)+" "+mData.getName();
            String cardNumber=getString(com.health.im.R.string.ebpay_card_no)+" "+mData.getDisplay_card_no();
            String phone=getString(R.string.mobile)+" "+mData.getTelephone();
            // Each view is checked because the bindings may not be in place.
            if(mNameView!=null){
                mNameView.setText(name);
            }
            if(mCardNumberView!=null){
                mCardNumberView.setText(cardNumber);
            }
            if(mPhoneView!=null){
                mPhoneView.setText(phone);
            }
            if(mBarCodeView!=null){
                // An empty or missing barcode URL shows the built-in empty barcode image;
                // otherwise the image is loaded from the URL.
                if(TextUtils.isEmpty(mData.getBarcode_url())){
                    mBarCodeView.setImageResource(R.drawable.big_empty_bar_code);
                }else {
                    ImageUtils.setHospitalImage(mData.getBarcode_url(), mBarCodeView);
                }
            }
        }
    }

    public void setData(RegistrationCard data){

        // Only stores the card; views already on screen are not refreshed.
        this.mData=data;

    }

    @OnClick(R.id.close_btn)
    public void onCancelBtnClicked() {
        // Closes the dialog; the host's reused instance can be shown again with a new card.
        dismiss();
    }
}
