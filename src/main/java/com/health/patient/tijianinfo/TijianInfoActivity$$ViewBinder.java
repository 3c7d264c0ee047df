/*
 * Binds the activity's grid, call button and status view, and wires the button's click. bind finds
 * each view in source, puts it in the target's field and attaches a debouncing listener that calls
 * onFabButtonClicked. It returns an unbinder that keeps the button view so unbind can detach that
 * listener and clear the fields.
 */
package com.health.patient.tijianinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class TijianInfoActivity$$ViewBinder<T extends TijianInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.card_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.card_grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.fabBtn, "field 'mFabButton' and method 'onFabButtonClicked'");
    target.mFabButton = view;
    // Kept on the unbinder so the listener can still be removed after target.mFabButton is
    // cleared.
    unbinder.fabBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps starts one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFabButtonClicked();
      }
    });
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
    target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TijianInfoActivity> implements Unbinder {
    private T target;

    View fabBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works once; target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Separate from the final unbind so subclasses can clear more fields while the null check
     * stays in one place.
     */
    protected void unbind(T target) {
      target.mGridView = null;
      fabBtnView.setOnClickListener(null);
      target.mFabButton = null;
      target.promptView = null;
    }
  }
}
