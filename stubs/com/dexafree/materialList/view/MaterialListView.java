// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.view;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dexafree.materialList.card.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * A vertical list of cards. Each card is its provider's layout, inflated and filled by the
 * provider's render.
 */
public class MaterialListView extends RecyclerView {

    public MaterialListView(Context context) {
        this(context, null);
    }

    public MaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MaterialListAdapter());
    }

    @Override
    public MaterialListAdapter getAdapter() {
        return (MaterialListAdapter) super.getAdapter();
    }

    public static class MaterialListAdapter extends RecyclerView.Adapter<CardViewHolder> implements Observer {

        private final List<Card> mCards = new ArrayList<>();

        public void addAll(Collection<Card> cards) {
            for (Card card : cards) {
                card.addObserver(this);
            }
            mCards.addAll(cards);
            notifyDataSetChanged();
        }

        public void clearAll() {
            for (Card card : mCards) {
                card.deleteObserver(this);
            }
            mCards.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mCards.size();
        }

        /**
         * Cards are told apart by layout, so a view is reused only for a card of the same layout.
         */
        @Override
        public int getItemViewType(int position) {
            return mCards.get(position).getProvider().getLayout();
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            Card card = mCards.get(position);
            card.getProvider().render(holder.itemView, card);
        }

        @Override
        public void update(Observable card, Object arg) {
            int position = mCards.indexOf(card);
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        CardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
