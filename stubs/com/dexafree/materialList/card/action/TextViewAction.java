// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.card.Action;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;

/**
 * A click action on a text view of a card, which also gets the action's text and colour.
 */
public class TextViewAction extends Action {

    private int mTextId;
    private int mTextColorId;

    public TextViewAction(Context context) {
        super(context);
    }

    @Override
    public TextViewAction setListener(OnActionClickListener listener) {
        super.setListener(listener);
        return this;
    }

    public TextViewAction setText(int textId) {
        mTextId = textId;
        return this;
    }

    public TextViewAction setTextResourceColor(int colorId) {
        mTextColorId = colorId;
        return this;
    }

    @Override
    protected void onRender(View view, Card card) {
        super.onRender(view, card);
        TextView textView = (TextView) view;
        if (mTextId != 0) {
            textView.setText(mTextId);
        }
        if (mTextColorId != 0) {
            textView.setTextColor(getContext().getResources().getColor(mTextColorId));
        }
    }
}
