/*
 * Wires the views of a CategoryNavigationActivity to its fields and click handler, and later
 * undoes that wiring. bind finds each required view in the source by id, stores it on the target,
 * gives the floating button a debounced click listener, and returns an InnerUnbinder that holds
 * the target and the button view. unbind clears the fields and the listener, then nulls the
 * target, so a second call throws IllegalStateException.
 */
package com.health.patient.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class CategoryNavigationActivity$$ViewBinder<T extends CategoryNavigationActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
        target.mFirstPageItemGv = finder.castView(view, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
        view = finder.findRequiredView(source, com.health.im.R.id.loading_rl, "field 'mLoadingView'");
        target.mLoadingView = view;
        view = finder.findRequiredView(source, R.id.fabBtn, "field 'mFabButton' and method 'onFabButtonClicked'");
        target.mFabButton = view;
        // Kept on the unbinder so that unbind can still reach the view and remove its click
        // listener.
        unbinder.fabButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabButtonClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CategoryNavigationActivity> implements Unbinder {
        private T target;

        View fabButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so this check turns a repeated call
            // into an exception instead of a null dereference.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mFirstPageItemGv = null;
            target.mLoadingView = null;
            fabButtonView.setOnClickListener(null);
            target.mFabButton = null;
        }
    }
}
