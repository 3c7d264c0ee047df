/*
 * Binds a MergeRegistrationPeopleItemView's content text view into mContentView and returns an
 * unbinder that clears that field. No listeners are attached, so unbinding only nulls the field.
 * Calling unbind a second time throws, because the stored target is set to null after the first
 * call.
 */
package com.health.patient.registrationpeople.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class MergeRegistrationPeopleItemView$$ViewBinder<T extends MergeRegistrationPeopleItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookup: bind throws if the inflated layout has no view with the content id.
    view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content, "field 'mContentView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MergeRegistrationPeopleItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mContentView = null;
    }
  }
}
