/*
 * Card provider that draws one OrderInfo into a card's name, status, time and price text views.
 * setOrderInfo stores the order and calls notifyDataSetChanged so the card is drawn again. render
 * fills only the views found in the layout, and the name line is built by getOrderName from the
 * order's drug list.
 */
package com.health.patient.drugorderpay;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.OrderInfo;
import com.galberex.center.R;

import java.util.List;

public class DrugOrderPayProvider extends CardProvider<DrugOrderPayProvider> {

    private OrderInfo mOrderInfo;

    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public DrugOrderPayProvider setOrderInfo(OrderInfo orderInfo) {
        this.mOrderInfo = orderInfo;
        // Returns this so calls can be chained on the provider.
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        // Without an order, render only does the base drawing and leaves the text views as they
        // are.
        if (mOrderInfo != null) {
            TextView mNameView = (TextView) view.findViewById(R.id.tv_name);
            // Each view is looked up and null-checked, so a layout without one of the ids skips
            // that field.
            if (mNameView != null) {
                mNameView.setText(getOrderName());
            }
            TextView mStatusView = (TextView) view.findViewById(R.id.tv_status);
            if (mStatusView != null) {
                mStatusView.setText(mOrderInfo.getStatusText());
            }
            TextView mTimeView = (TextView) view.findViewById(R.id.tv_time);
            if (mTimeView != null) {
                mTimeView.setText(mOrderInfo.getTradeTime());
            }
            TextView mPriceView = (TextView) view.findViewById(R.id.tv_price);
            if (mPriceView != null) {
                mPriceView.setText(mOrderInfo.getCost());
            }
        }
    }

    /**
     * Joins the drugs as name*count separated by "、" and then deletes the last "、". For drugs A
     * with count 2 and B with count 1 the buffer holds "A*2、B*1、", and the result is "A*2、B*1". A
     * null order, a null list or an empty list gives "".
     */
    public String getOrderName() {
        if (mOrderInfo == null) {
            return "";
        }
        List<DrugInfo> drugInfoList = mOrderInfo.getMedicine();
        if (drugInfoList == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (DrugInfo drugInfo : drugInfoList) {
            sb.append(drugInfo.getName() + "*" + drugInfo.getCountFromDoctor() + "、");
        }
        int index = sb.length();
        if (index > 0) {
            sb.deleteCharAt(index - 1);
        }
        return sb.toString();
    }
}
