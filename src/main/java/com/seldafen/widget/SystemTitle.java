/*
 * Title bar view that inflates its layout into itself and keeps the child views found afterwards.
 * Callers set the title, reveal the back and right buttons by giving them listeners, and toggle
 * the network prompt.
 */
package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.R;

/**
 * 页面顶部的标题栏：返回按钮、标题、右侧的文字或图片按钮，以及标题下的网络提示
 */
public class SystemTitle extends LinearLayout {
    private final TextView mBackView;
    private final TextView mTitleView;
    private final TextView mRightBtn;
    private final ImageView mRightImage;
    private final View mPromptView;

    public SystemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root adds the layout's views as children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.system_title, this);
        mBackView = (TextView) findViewById(R.id.system_title_left);
        mTitleView = (TextView) findViewById(R.id.system_title_text);
        mRightBtn = (TextView) findViewById(R.id.system_title_right);
        mRightImage = (ImageView) findViewById(R.id.system_title_right_image);
        mPromptView = findViewById(R.id.system_title_prompt);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setBackBtn(View.OnClickListener listener) {
        mBackView.setVisibility(VISIBLE);
        mBackView.setOnClickListener(listener);
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        mRightBtn.setText(text);
        // The text and listener replace any earlier ones, and the button becomes visible once set.
        mRightBtn.setVisibility(VISIBLE);
        mRightBtn.setOnClickListener(listener);
    }

    public void setRightBtnEnable(boolean enable) {
        // Only the text button is affected; the image button is a separate view.
        mRightBtn.setEnabled(enable);
    }

    public void setRightImage(int resId, View.OnClickListener listener) {
        mRightImage.setImageResource(resId);
        mRightImage.setVisibility(VISIBLE);
        mRightImage.setOnClickListener(listener);
    }

    public ImageView getRightImage() {
        return mRightImage;
    }

    public void showPrompt(boolean show) {
        // Uses GONE rather than INVISIBLE, so the bar takes no space for the prompt when it is
        // hidden.
        mPromptView.setVisibility(show ? VISIBLE : GONE);
    }
}
