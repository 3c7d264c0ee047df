/*
 * Slides its content in from the right with a Scroller. beginScroll starts the animation, and
 * computeScroll moves the scroll position one frame at a time.
 */
package com.health.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * The pane of a category's departments: beginScroll slides it in from the right.
 */
public class LinearLayoutSubClass extends LinearLayout {
    private final Scroller mScroller;

    public LinearLayoutSubClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void beginScroll() {
        mScroller.forceFinished(true);
        // With width 300 the scroll x runs from -300 to 0, so the content starts 300px right and
        // ends in place; forceFinished above makes a repeat call restart from the right.
        mScroller.startScroll(-getWidth(), 0, getWidth(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
