// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card;

import android.content.Context;
import android.view.View;

/**
 * Binds a click listener to one view of a card layout; the provider calls onRender for the view
 * with the action's id each time the card is rendered.
 */
public abstract class Action {

    private final Context mContext;
    private OnActionClickListener mListener;

    public Action(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    public Action setListener(OnActionClickListener listener) {
        mListener = listener;
        return this;
    }

    protected void onRender(final View view, final Card card) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onActionClicked(v, card);
                }
            }
        });
    }
}
