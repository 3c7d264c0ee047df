// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card.action;

import android.content.Context;

import com.dexafree.materialList.card.Action;

/**
 * A click action on an image view of a card.
 */
public class ImageViewAction extends Action {

    public ImageViewAction(Context context) {
        super(context);
    }
}
