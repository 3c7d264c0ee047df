/*
 * Base for fragments. It registers with the event bus from onCreate to onDestroy, binds
 * ButterKnife views between onViewCreated and onDestroyView, and shows or hides the host
 * activity's loading dialog. The bus registration outlasts the view, so events can arrive while
 * the view is gone and the bound fields are null.
 */
package com.seldafen.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldafen.util.EventBusUtils;

/**
 * 碎片的基类：ButterKnife绑定、EventBus注册、借用所在页面的加载框
 */
public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and never cleared here.
     */
    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Empty default so the subscriber always has an event method for the bus to find. Subclasses
     * override it to handle events on the main thread.
     */
    public void onEventMainThread(Object event) {
    }

    protected void showLoadingView(View parent) {
        // Nothing is shown when the host is not a BaseActivity, or when the fragment is detached
        // and getActivity returns null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingView();
        }
    }

    protected void dismissLoadingView() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingView();
        }
    }
}
