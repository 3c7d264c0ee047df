/*
 * Looks up the three views the summary screen needs from a source, stores them in the target
 * activity's fields, and returns an unbinder that later sets those fields back to null. bind gets
 * each view by id, lets the finder fail when a required one is absent, and casts it where the
 * field type is narrower than View. The unbinder holds the target until unbind is called, and a
 * second call throws.
 */
package com.health.patient.tabsummary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class RecyclerSummaryActivity$$ViewBinder<T extends RecyclerSummaryActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
        target.mPullToRefreshRecycleView = finder.castView(view, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
        // The network prompt uses the library's resource id, not the app's, and is stored as a
        // plain View, so no cast is needed.
        view = finder.findRequiredView(source, com.garbenor.library.R.id.no_network_prompt, "field 'mNetworkPromptLayout'");
        target.mNetworkPromptLayout = view;
        view = finder.findRequiredView(source, R.id.main_page_title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.main_page_title, "field 'mTitleView'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends RecyclerSummaryActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the first unbind is what makes a repeated call fail here
            // instead of touching the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mPullToRefreshRecycleView = null;
            target.mNetworkPromptLayout = null;
            target.mTitleView = null;
        }
    }
}
