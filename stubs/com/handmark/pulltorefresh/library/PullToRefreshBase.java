// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): not served by any registry.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A layout holding one refreshable view. A pull down that starts with the view at its top calls
 * onPullDownToRefresh; in Mode.BOTH a pull up that starts at its end calls onPullUpToRefresh. No
 * further pull is taken until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START,
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mDownAtStart;
    private boolean mDownAtEnd;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /**
     * The library hides its loading header or footer here; this stub shows none and only reopens
     * pulls.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownAtStart = !mRefreshableView.canScrollVertically(-1);
                mDownAtEnd = !mRefreshableView.canScrollVertically(1);
                break;
            // Judged only on release, unlike the library, which drags with the finger.
            case MotionEvent.ACTION_UP:
                float distance = event.getY() - mDownY;
                if (distance > mPullDistance && mDownAtStart) {
                    onPullReleased(true);
                } else if (-distance > mPullDistance && mDownAtEnd) {
                    onPullReleased(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * What a released pull does: from the start it refreshes, from the end (Mode.BOTH only) it
     * loads more.
     */
    public void onPullReleased(boolean fromStart) {
        if (mListener == null || mRefreshing || (!fromStart && mMode != Mode.BOTH)) {
            return;
        }
        mRefreshing = true;
        if (fromStart) {
            mListener.onPullDownToRefresh(this);
        } else {
            mListener.onPullUpToRefresh(this);
        }
    }
}
