package com.health.patient.drugorderpay;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.evtario.appbase.bean.AskInfo;
import com.galberex.center.R;

/**
 * Card provider that draws an AskInfo: patient name, creation time, content, and a choice between
 * two buttons. setAskInfo stores the item and asks for a redraw. render hides empty fields instead
 * of showing blank text. Name and time stay INVISIBLE so their space is kept, while empty content
 * is GONE so the card shrinks. When getXbid is empty the wait button shows; otherwise the detail
 * button shows.
 */
public class GetDeliveryInfoProvider extends CardProvider<GetDeliveryInfoProvider> {

    private AskInfo mAskInfo;

    public AskInfo getAskInfo() {
        return mAskInfo;
    }

    public GetDeliveryInfoProvider setAskInfo(AskInfo askInfo) {
        this.mAskInfo = askInfo;
        notifyDataSetChanged();
        return this;
    }


    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        // With no AskInfo set, nothing beyond the base drawing is done and the views keep whatever
        // they last showed.
        if (mAskInfo != null) {
            TextView mNameView = (TextView) view.findViewById(R.id.tv_name);
            if (mNameView != null) {
                if (TextUtils.isEmpty(mAskInfo.getPatientName())) {
                    // INVISIBLE keeps the name's space in the layout. Clearing the text removes
                    // anything an earlier render left in the same view.
                    mNameView.setVisibility(View.INVISIBLE);
                    mNameView.setText("");
                } else {
                    mNameView.setVisibility(View.VISIBLE);
                    mNameView.setText(mAskInfo.getPatientName());
                }
            }

            TextView mTimeView = (TextView) view.findViewById(R.id.tv_time);
            if (mTimeView != null) {
                if (TextUtils.isEmpty(mAskInfo.getCreateTime())) {
                    mTimeView.setVisibility(View.INVISIBLE);
                    mTimeView.setText("");
                } else {
                    mTimeView.setVisibility(View.VISIBLE);
                    mTimeView.setText(mAskInfo.getCreateTime());
                }
            }

            TextView mContentView = (TextView) view.findViewById(R.id.tv_content);
            if (mContentView != null) {
                if (TextUtils.isEmpty(mAskInfo.getContent())) {
                    // GONE, unlike the name and time, takes the content out of the layout so the
                    // card collapses when there is no text.
                    mContentView.setVisibility(View.GONE);
                    mContentView.setText("");
                } else {
                    mContentView.setVisibility(View.VISIBLE);
                    mContentView.setText(mAskInfo.getContent());
                }
            }

            TextView mWaitView = (TextView) view.findViewById(R.id.btn_wait);
            TextView mDetailView = (TextView) view.findViewById(R.id.btn_detail);
            // The buttons are toggled only when both are in the layout, so exactly one of them is
            // visible.
            if (mWaitView != null && mDetailView != null) {
                // An empty getXbid shows the wait button and hides the detail button; any
                // non-empty value does the reverse.
                if (TextUtils.isEmpty(mAskInfo.getXbid())) {
                    mWaitView.setVisibility(View.VISIBLE);
                    mDetailView.setVisibility(View.GONE);
                } else {
                    mWaitView.setVisibility(View.GONE);
                    mDetailView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
