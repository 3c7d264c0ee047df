// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card;

import android.content.Context;

import java.util.Observable;

/**
 * One card of a MaterialListView. Its provider holds the layout and the content; the list observes
 * the card and redraws it when the provider calls notifyDataSetChanged.
 */
public class Card extends Observable {

    private final Object mTag;
    private final CardProvider mProvider;

    private Card(Builder builder) {
        mTag = builder.mTag;
        mProvider = builder.mProvider;
    }

    public Object getTag() {
        return mTag;
    }

    public CardProvider getProvider() {
        return mProvider;
    }

    void notifyDataSetChanged() {
        setChanged();
        notifyObservers();
    }

    public static class Builder {
        private final Context mContext;
        private Object mTag;
        private CardProvider mProvider;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(Object tag) {
            mTag = tag;
            return this;
        }

        /**
         * Returns the provider so it can be configured; its endConfig leads back here.
         */
        public <T extends CardProvider> T withProvider(T provider) {
            mProvider = provider;
            provider.onCreated(mContext, this);
            return provider;
        }

        public Card build() {
            Card card = new Card(this);
            mProvider.setCard(card);
            return card;
        }
    }
}
