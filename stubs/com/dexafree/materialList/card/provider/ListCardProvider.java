// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.dexafree.materialList.R;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.dexafree.materialList.view.ExpandableHeightListView;

/**
 * A card whose adapter is shown at full height in the list view with the id card_list of its
 * layout.
 */
public class ListCardProvider extends CardProvider<ListCardProvider> {

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public ListCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
        return this;
    }

    public ListCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        ExpandableHeightListView listView = (ExpandableHeightListView) view.findViewById(R.id.card_list);
        listView.setExpanded(true);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(mOnItemClickListener);
    }
}
