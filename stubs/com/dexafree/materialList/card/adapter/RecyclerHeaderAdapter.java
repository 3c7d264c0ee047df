// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card.adapter;

import android.content.Context;

/**
 * The adapter of the grid beside a card's header panel; it shows its items like FirstPageItemAdapter.
 */
public class RecyclerHeaderAdapter extends FirstPageItemAdapter {

    public RecyclerHeaderAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }
}
