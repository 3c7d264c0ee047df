// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): not served by any registry.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dexafree.materialList.view.MaterialListView;

/**
 * Pull to refresh around a MaterialListView.
 */
public class PullToRefreshMaterialListView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshMaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new MaterialListView(context);
    }
}
