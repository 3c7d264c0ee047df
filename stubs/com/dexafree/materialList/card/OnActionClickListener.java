// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card;

import android.view.View;

/**
 * Called when the view an action is bound to is clicked.
 */
public interface OnActionClickListener {
    void onActionClicked(View view, Card card);
}
