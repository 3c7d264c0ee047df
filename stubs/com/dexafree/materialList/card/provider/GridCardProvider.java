// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dexafree.materialList.R;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;

/**
 * A card whose adapter is shown in the grid view with the id card_grid of its layout.
 */
public class GridCardProvider extends CardProvider<GridCardProvider> {

    private ListAdapter mAdapter;
    private int mNumColumn = 1;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public GridCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
        return this;
    }

    public GridCardProvider setNumColumn(int numColumn) {
        mNumColumn = numColumn;
        notifyDataSetChanged();
        return this;
    }

    public GridCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        GridView gridView = (GridView) view.findViewById(R.id.card_grid);
        gridView.setNumColumns(mNumColumn);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(mOnItemClickListener);
    }
}
