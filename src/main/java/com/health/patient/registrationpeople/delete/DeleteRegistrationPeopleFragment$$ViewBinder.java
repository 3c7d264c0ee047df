/*
 * Extends the base fragment binder: super.bind binds the shared views, and this class then wires
 * the bottom button to onCancelBtnClicked and the title's left button to onBackBtnPressed. Because
 * createUnbinder is overridden, super.bind builds this class's InnerUnbinder. That is why the cast
 * of its result holds, and the unbinder's two view fields keep the listeners reachable for
 * removal.
 */
package com.health.patient.registrationpeople.delete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.galberex.center.R;

public class DeleteRegistrationPeopleFragment$$ViewBinder<T extends DeleteRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast depends on the createUnbinder override below returning this subclass's
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.button, "method 'onCancelBtnClicked'");
    unbinder.cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    view = finder.findRequiredView(source, com.health.im.R.id.system_title_left, "method 'onBackBtnPressed'");
    unbinder.backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DeleteRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View cancelBtnView;

    View backBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // The base bindings are cleared first, then both click listeners added here are removed.
      cancelBtnView.setOnClickListener(null);
      backBtnView.setOnClickListener(null);
    }
  }
}
