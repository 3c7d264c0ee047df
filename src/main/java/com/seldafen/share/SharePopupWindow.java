package com.seldafen.share;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.seldafen.R;

/**
 * Offers the share at the bottom of the screen. The WeChat SDK is not part of this build, so the
 * share goes to Android's own share sheet. It wraps the popup so that its one showAtLocation
 * takes a View.
 */
public class SharePopupWindow {
    private final PopupWindow mPopupWindow;

    public SharePopupWindow(final Activity activity, final ShareData shareData) {
        // Focusable, so the popup takes key input and Back closes it.
        mPopupWindow = new PopupWindow(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.getContentView().findViewById(R.id.share_to_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first so the popup does not stay behind the share sheet.
                mPopupWindow.dismiss();
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, shareData.getTitle());
                // Text and url go in one line. For example, content "Try it" and url "u" give "Try
                // it u".
                send.putExtra(Intent.EXTRA_TEXT, shareData.getContent() + " " + shareData.getUrl());
                activity.startActivity(Intent.createChooser(send, shareData.getTitle()));
            }
        });
        mPopupWindow.getContentView().findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }
}
