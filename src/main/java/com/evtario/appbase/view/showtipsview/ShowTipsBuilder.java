package com.evtario.appbase.view.showtipsview;

import android.app.Activity;
import android.view.View;

/**
 * Builds a first-use hint: setTarget is the view the hint points at, setImageResId the picture
 * shown below it, displayOneTime the key under which "already shown" is remembered.
 */
public class ShowTipsBuilder {
    private final ShowTipsView mShowTipsView;

    /**
     * Every setter writes into this one view.
     */
    public ShowTipsBuilder(Activity activity) {
        mShowTipsView = new ShowTipsView(activity);
    }

    public ShowTipsBuilder setTarget(View target) {
        mShowTipsView.setTarget(target);
        return this;
    }

    public ShowTipsBuilder displayOneTime(int key) {
        mShowTipsView.setDisplayOneTimeKey(key);
        return this;
    }

    public ShowTipsBuilder setImageResId(int resId) {
        mShowTipsView.setImageResId(resId);
        return this;
    }

    /**
     * Returns the same view on every call; nothing appears until show(activity) is called on it.
     */
    public ShowTipsView build() {
        return mShowTipsView;
    }
}
