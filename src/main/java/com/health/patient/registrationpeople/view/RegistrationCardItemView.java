/*
 * Row view for one registration card. After it is built with a card and a status code,
 * setRegistrationCard fills in the card number, balance, creation time, a default or new tag, and
 * a bar-code image. The status controls the right-hand panel: 0 and 2 hide it, 1 and 3 show the
 * default-selection icon (3 also shows the text view beside it), 4 shows the plain selection icon,
 * and any other value leaves the panel as inflated. The selected flag is read from the
 * RegistrationCard object, so changes made elsewhere appear only when setRegistrationCard runs
 * again.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;

/**
 * 挂号卡的条目视图
 */
public class RegistrationCardItemView extends SNSItemView {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.left_panel)
    RelativeLayout left_panel;
    @BindView(R.id.tag)
    ImageView tag;
    @BindView(R.id.card_id)
    TextView card_id;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.time_cards)
    TextView time_cards;
    @BindView(R.id.right_panel)
    RelativeLayout right_panel;
    @BindView(R.id.icon_selected)
    ImageView icon_selected;
    @BindView(com.health.im.R.id.tv_selected)
    TextView tv_selected;
    @BindView(R.id.bar_code)
    ImageView mBarCodeView;

    private int mStatus;
    private RegistrationCard mRegistrationCard;

    /**
     * This constructor neither inflates the layout nor binds the view fields.
     */
    public RegistrationCardItemView(Context context) {
        super(context);
    }

    public RegistrationCardItemView(Context context, RegistrationCard card, int status) {
        super(context);

        mStatus = status;
        // Only the status is logged; the card itself is not.
        Logger.i(TAG, "for pwd check,status=" + status);
        mRegistrationCard = card;
        init();
    }

    private void init() {
        LayoutInflater infalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infalter.inflate(R.layout.registration_people_item_view, this);
        initButterKnife();
    }

    public void setRegistrationCard(RegistrationCard card) {
        mRegistrationCard = card;
        // This is the only caller of refreshUI; storing the card in the constructor does not
        // display it.
        refreshUI();
    }

    public RegistrationCard getRegistrationCard() {
        return mRegistrationCard;
    }

    private void refreshUI() {
        if (mRegistrationCard == null) {
            Logger.e(TAG, "card is null");
        } else {
            card_id.setText(mRegistrationCard.getDisplay_card_no());
            amount.setText(mRegistrationCard.getCard_money());
            // The time stays null when the card has no create_time, so both a missing time and an
            // empty time take the empty-string branch below.
            String time = null;
            if (mRegistrationCard.getCreate_time() != null) {
                time = mRegistrationCard.getCreate_time().getDisplayTime();
            }
            if (TextUtils.isEmpty(time)) {
                // The placeholder in the time_cards format string is filled with an empty string,
                // so the label still appears, just without a time.
                time_cards.setText(String.format(mContext.getString(R.string.time_cards), ""));
            } else {
                time_cards.setText(String.format(mContext.getString(R.string.time_cards), time));
            }

            // The plain background is set first and replaced only for the default card, so every
            // refresh starts from the non-default look.
            left_panel.setBackgroundResource(com.seldafen.R.drawable.registration_card_bg);

            tag.setVisibility(VISIBLE);
            // The default check comes first, so a card that is both default and new shows only the
            // default tag and background.
            if (CommonConstantDef.API_VALUE_IS_DEFAULT == mRegistrationCard.getIs_default()) {
                tag.setBackgroundResource(R.drawable.tag_default_registrtion);
                left_panel.setBackgroundResource(com.seldafen.R.drawable.default_registration_card_bg);
            } else if (1 == mRegistrationCard.getIs_new()) {
                tag.setBackgroundResource(R.drawable.tag_new);
            } else {
                tag.setVisibility(GONE);
            }

            // Statuses 0 and 2 both hide the panel, and the selection icons inside it are then
            // left untouched.
            if(0 == mStatus
                    || 2 == mStatus) {
                right_panel.setVisibility(View.GONE);
            } else if(1 == mStatus) {
                right_panel.setVisibility(View.VISIBLE);
                icon_selected.setVisibility(View.VISIBLE);
                tv_selected.setVisibility(View.GONE);
                initDefaultRegistrationView();
            } else if (4 == mStatus) {
                right_panel.setVisibility(View.VISIBLE);
                icon_selected.setVisibility(View.VISIBLE);
                tv_selected.setVisibility(View.GONE);
                initSelectView();
            } else if(3 == mStatus) {
                right_panel.setVisibility(View.VISIBLE);
                icon_selected.setVisibility(View.VISIBLE);
                tv_selected.setVisibility(View.VISIBLE);
                initDefaultRegistrationView();
            }

            initBarCodeView();
        }
    }

    private void initSelectView() {

        // Used only for status 4; it differs from initDefaultRegistrationView only in the drawable
        // shown when the card is selected.
        if(mRegistrationCard.isSelected()) {
            icon_selected.setBackgroundResource(R.drawable.registration_selected);
        } else {
            icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
        }
    }

    private void initDefaultRegistrationView() {
        // Used for statuses 1 and 3; the unselected drawable is shared with initSelectView.
        if(mRegistrationCard.isSelected()) {
            icon_selected.setBackgroundResource(R.drawable.default_registration_selected);
        } else {
            icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
        }
    }

    private void initBarCodeView() {
        // Only a stock drawable is chosen here, depending on whether the card's bar-code URL is
        // empty; no image is loaded from the URL.
        if(mRegistrationCard.isEmptyBarCodeUrl()) {
            mBarCodeView.setImageResource(R.drawable.empty_bar_code);
        } else {
            mBarCodeView.setImageResource(R.drawable.default_bar_code);
        }
    }
}
