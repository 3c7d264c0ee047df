/*
 * Connects HosDetailV3Activity to the two views in its layout. bind finds each view by id, casts
 * it and stores it in the activity's field. It then returns an unbinder that clears both fields.
 * The unbinder keeps the activity until its first unbind, so a repeat call throws instead of
 * acting again.
 */
package com.health.patient.hosdetail.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class HosDetailV3Activity$$ViewBinder<T extends HosDetailV3Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    // The status view's id comes from the com.seldafen R class, while the list's id comes from the
    // app's own R class.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
    target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HosDetailV3Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is the "still bound" flag: once unbind has run it is null, so a second call fails
      // here instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshRecycleView = null;
      target.promptView = null;
    }
  }
}
