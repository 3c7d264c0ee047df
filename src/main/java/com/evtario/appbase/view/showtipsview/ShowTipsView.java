package com.evtario.appbase.view.showtipsview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seldafen.util.SharedPrefUtil;

/**
 * A first-use hint laid over the whole screen: a dimmed cover with the hint picture just below
 * the target view. A tap removes it. With a one-time key it shows only once for that key.
 */
public class ShowTipsView extends FrameLayout {
    private static final String KEY_PREFIX = "show_tips_displayed_";
    /**
     * Alpha 0x99 is 153 of 255, so the cover is about 60% opaque black.
     */
    private static final int COVER_COLOR = 0x99000000;

    private View mTarget;
    /**
     * -1 means no key, so -1 itself cannot serve as a one-time key.
     */
    private int mDisplayOneTimeKey = -1;
    private final ImageView mImageView;

    public ShowTipsView(Context context) {
        super(context);
        setBackgroundColor(COVER_COLOR);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ShowTipsView.this);
            }
        });
    }

    void setTarget(View target) {
        mTarget = target;
    }

    void setDisplayOneTimeKey(int key) {
        mDisplayOneTimeKey = key;
    }

    void setImageResId(int resId) {
        mImageView.setImageResource(resId);
    }

    public void show(Activity activity) {
        if (mDisplayOneTimeKey != -1) {
            // For example, key 3 is stored as "show_tips_displayed_3".
            String key = KEY_PREFIX + mDisplayOneTimeKey;
            if (SharedPrefUtil.getBoolean(key, false)) {
                return;
            }
            // Stored before the view is added, so it counts as shown from this call on.
            SharedPrefUtil.putBoolean(key, true);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The target's place is known once it has been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                // Window coordinates match the decor view's, since the decor view fills the
                // window.
                mTarget.getLocationInWindow(location);
                LayoutParams params = (LayoutParams) mImageView.getLayoutParams();
                params.topMargin = location[1] + mTarget.getHeight();
                // Lines up the picture's right edge with the target's. For example, a target at x
                // 600 that is 100 wide and a picture 300 wide give 400. Never below 0.
                params.leftMargin = Math.max(0, location[0] + mTarget.getWidth() - mImageView.getWidth());
                mImageView.setLayoutParams(params);
            }
        });
    }
}
