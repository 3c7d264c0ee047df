// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The tag of a page item view: its views and the item it shows.
 */
public class RecyclerViewHolder {

    ImageView icon;
    TextView title;
    ImageView redpoint;
    private Object mItem;

    public Object getItem() {
        return mItem;
    }

    void setItem(Object item) {
        mItem = item;
    }
}
