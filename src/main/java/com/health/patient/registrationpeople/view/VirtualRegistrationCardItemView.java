/*
 * Row view for a card with no card number. It is built once per row with the card and a fixed
 * display mode. setVirtualRegistrationCard stores the card and shows or hides the selection icon
 * for that mode, and getVirtualRegistrationCard returns the card last stored.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

/**
 * 没有卡号的虚拟卡的条目视图。mStatus同RegistrationCardItemView：4显示多选图标，1显示单选图标，其它不显示。
 */
public class VirtualRegistrationCardItemView extends SNSItemView {
    private final int mStatus;
    private final ImageView mSelectedView;
    private RegistrationCard mVirtualRegistrationCard;

    public VirtualRegistrationCardItemView(Context context, RegistrationCard card, int status) {
        super(context);
        mStatus = status;
        mVirtualRegistrationCard = card;
        LayoutInflater.from(context).inflate(R.layout.registration_people_virtual_item_view, this);
        mSelectedView = (ImageView) findViewById(R.id.icon_selected);
    }

    public void setVirtualRegistrationCard(RegistrationCard card) {
        mVirtualRegistrationCard = card;
        // Example: in mode 4 a selected card shows registration_selected and an unselected one
        // shows unregistration_selected. Mode 3 from the set-default page falls through to the
        // last branch and hides the icon.
        if (4 == mStatus) {
            mSelectedView.setVisibility(VISIBLE);
            mSelectedView.setBackgroundResource(card.isSelected() ? R.drawable.registration_selected
                    : R.drawable.unregistration_selected);
        } else if (1 == mStatus) {
            mSelectedView.setVisibility(VISIBLE);
            mSelectedView.setBackgroundResource(card.isSelected() ? R.drawable.default_registration_selected
                    : R.drawable.unregistration_selected);
        } else {
            mSelectedView.setVisibility(GONE);
        }
    }

    public RegistrationCard getVirtualRegistrationCard() {
        return mVirtualRegistrationCard;
    }
}
