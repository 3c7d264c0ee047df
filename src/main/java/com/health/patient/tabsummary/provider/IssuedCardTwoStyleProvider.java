/*
 * Fills a two-panel card from the first two entries of a list. render walks the list, binds entry
 * 0 into the left panel and entry 1 into the right panel, and records each one for the left and
 * right getters. Set the list with setIssuedCards before the card is rendered; the getters hold
 * only what the latest render saw.
 */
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
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

public class IssuedCardTwoStyleProvider extends CardProvider<IssuedCardTwoStyleProvider> {

    /**
     * Starts empty, so render draws nothing until setIssuedCards is called; the setter keeps the
     * caller's list itself, so changes made to it later show on the next render.
     */
    private List<Data> mIssuedCards = new ArrayList<>();
    /**
     * List indexes that pick the panel: 0 is the left panel and 1 is the right one.
     */
    private static final int LEFT_AVATAR = 0;
    private static final int RIGHT_AVATAR = 1;

    private Data mLeftIssuedCard;
    private Data mRightnIssuedCard;

    public IssuedCardTwoStyleProvider setIssuedCards(List<Data> issueds) {
        mIssuedCards = issueds;
        return this;
    }

    public List<Data> getIssuedCards() {
        return mIssuedCards;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        View panel = null;
        // Entries past index 1 have no panel and are not drawn.
        for (int i = 0; i < mIssuedCards.size() && i < 2; i++) {
            Data data = mIssuedCards.get(i);
            // Each panel has its own head, title and content views, so initIssued searches inside
            // the panel rather than the whole card.
            if (i == LEFT_AVATAR) {
                mLeftIssuedCard = data;
                panel = view.findViewById(R.id.left_panel);
            } else if (RIGHT_AVATAR == i) {
                mRightnIssuedCard = data;
                panel = view.findViewById(R.id.right_panel);
            }
            initIssued(panel, data);
        }
    }

    /**
     * A null entry leaves the panel's views exactly as they were.
     */
    private void initIssued(View view, Data issued) {
        ImageView head = (ImageView) view.findViewById(R.id.head);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        if (issued != null) {
            // The avatar loads on every render, since a recycled view may still show another
            // card's image.
            ImageUtils.setRoundAvatar(issued.getIcon(), head, R.drawable.icon_default_style_2);
            // INVISIBLE rather than GONE keeps the field's space, so the panel's layout does not
            // shift when text is missing.
            if (TextUtils.isEmpty(issued.getHead())) {
                title.setVisibility(View.INVISIBLE);
            } else {
                title.setVisibility(View.VISIBLE);
                // The color is set on every bind, not only once, because the same view is bound
                // again for each render.
                title.setTextColor(content.getResources().getColor(R.color.background_material_dark));
                title.setText(issued.getHead());
            }
            if (TextUtils.isEmpty(issued.getContent())) {
                content.setVisibility(View.INVISIBLE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(issued.getContent());
            }
        }
    }

    /**
     * Both stay null until a render has reached that index.
     */
    public Data getLeftIssuedCard() {
        return mLeftIssuedCard;
    }

    public Data getRightnIssuedCard() {
        return mRightnIssuedCard;
    }
}
