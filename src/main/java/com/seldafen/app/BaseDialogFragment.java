/*
 * Base for dialog fragments. It binds ButterKnife fields to the fragment's view once the view
 * exists and unbinds them when the view is destroyed, so subclasses only declare the bound fields.
 */
package com.seldafen.app;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 对话框碎片的基类：ButterKnife绑定
 */
public class BaseDialogFragment extends DialogFragment {
    private Unbinder mUnbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the bound fields while the view hierarchy still exists.
        // The null check covers a fragment whose view was never created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
