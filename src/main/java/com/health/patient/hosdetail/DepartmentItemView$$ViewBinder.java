/*
 * Binds DepartmentItemView's fields for ButterKnife. bind looks up five required child views in
 * source by id, casts four of them to the field types and assigns them to the target. It returns
 * an unbinder that later sets those same fields back to null. Each unbinder can be used once.
 */
package com.health.patient.hosdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class DepartmentItemView$$ViewBinder<T extends DepartmentItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, so the row layout must contain
    // all five ids.
    view = finder.findRequiredView(source, R.id.alpha, "field 'alpha'");
    target.alpha = finder.castView(view, R.id.alpha, "field 'alpha'");
    view = finder.findRequiredView(source, R.id.department_line, "field 'department_line'");
    target.department_line = finder.castView(view, R.id.department_line, "field 'department_line'");
    view = finder.findRequiredView(source, R.id.department_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.department_title, "field 'tvTitle'");
    // This id comes from the com.health.im resources, not the app's own R class.
    view = finder.findRequiredView(source, com.health.im.R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = finder.castView(view, com.health.im.R.id.bottom_line, "field 'bottom_line'");
    view = finder.findRequiredView(source, R.id.hos_content_rl, "field 'hos_content_rl'");
    // The field is a plain View, so no cast is needed.
    target.hos_content_rl = view;
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first call makes a second unbind throw instead of silently
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears each field that bind set, dropping the row's references to its child views.
     */
    protected void unbind(T target) {
      target.alpha = null;
      target.department_line = null;
      target.tvTitle = null;
      target.bottom_line = null;
      target.hos_content_rl = null;
    }
  }
}
