/*
 * Abstract base for list item views. Every constructor stores the context and a rounded image
 * display used by displayImage. ButterKnife binding follows the window: it is bound on attach and
 * unbound on detach, so bound fields are valid only while the view is attached.
 */
package com.seldafen.app;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peachvalley.utils.ImageUtils;

/**
 * SNS朋友圈的Item基类，提供ImageLoader
 */
public abstract class SNSItemView extends LinearLayout {
    private ImageUtils.RoundedDisplay display;
    protected Context mContext;
    private Unbinder unbinder;

    public SNSItemView(Context ctx) {
        super(ctx);
        init(ctx);
    }


    public SNSItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    public SNSItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        mContext = ctx;
        display = ImageUtils.getRoundedDisplay();
    }

    protected void displayImage(String url, ImageView iv) {
        display.setImage(url, iv);

    }

    public void initButterKnife() {
        // The null check keeps a second attach, or a subclass calling this early, from binding
        // twice.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    public <T extends View> T findById(@IdRes int id) {
        // The result is cast to whatever T the caller expects. A wrong type fails with a
        // ClassCastException at the call site.
        return ButterKnife.findById(this, id);
    }

    protected Context getmContext() {
        return mContext;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initButterKnife();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so the next attach binds again instead of keeping a released binder.
            unbinder = null;
        }
    }
}
