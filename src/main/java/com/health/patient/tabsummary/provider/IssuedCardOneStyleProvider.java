package com.health.patient.tabsummary.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.bean.Data;
import com.garbenor.library.R;

/**
 * Card provider that fills a single-entry card layout from one Data item; set the item with
 * setIssuedCard before the card is rendered.
 */
public class IssuedCardOneStyleProvider extends CardProvider<IssuedCardOneStyleProvider> {

    private Data mIssuedCard;
    private String mAvatarUrl;

    public IssuedCardOneStyleProvider setIssuedCard(Data issuedCard) {
        mIssuedCard = issuedCard;
        return this;
    }

    public Data getIssuedCard() {
        return mIssuedCard;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // Runs after super.render so these per-item values are applied on top of whatever the base
        // provider set.
        initIssued(view, mIssuedCard);
    }


    private void initIssued(View view, Data issued) {
        ImageView head = (ImageView) view.findViewById(R.id.head);
        TextView title = (TextView) view.findViewById(com.galberex.center.R.id.right_title);
        TextView subTitle = (TextView) view.findViewById(com.galberex.center.R.id.middle_title);
        TextView content = (TextView) view.findViewById(com.galberex.center.R.id.content);
        // A null item leaves the views exactly as found, including any visibility set by an
        // earlier render.
        if (issued != null) {
            // Only the first non-null icon is remembered; later items never overwrite it, although
            // the avatar below is still reloaded every render.
            if (mAvatarUrl == null) {
                mAvatarUrl = issued.getIcon();
            }
            // Without an icon the helper shows the default picture, so a recycled view shows no
            // other card's.
            ImageUtils.setRoundAvatar(issued.getIcon(), head, com.galberex.center.R.drawable.icon_default_style_1);
            if (TextUtils.isEmpty(issued.getHead())) {
                // Each field is shown again when it has text, so a recycled view does not stay
                // hidden for later items.
                title.setVisibility(View.INVISIBLE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(issued.getHead());
            }
            if (TextUtils.isEmpty(issued.getTitle())) {
                subTitle.setVisibility(View.INVISIBLE);
            } else {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(issued.getTitle());
            }
            if (TextUtils.isEmpty(issued.getContent())) {
                content.setVisibility(View.INVISIBLE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(issued.getContent());
            }
        }
    }

}
