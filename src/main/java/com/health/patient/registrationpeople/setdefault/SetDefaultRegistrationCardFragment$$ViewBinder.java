/*
 * Connects the fragment's cancel button and the title bar's left button to its onCancelBtnClicked
 * and onBackBtnPressed methods, on top of whatever the parent binder sets up. bind calls
 * super.bind first, and the cast on its result relies on the parent having built the unbinder
 * through the overridden createUnbinder. Both found views are kept in that unbinder so that unbind
 * can detach their listeners after the parent has cleared its own bindings.
 */
package com.health.patient.registrationpeople.setdefault;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.galberex.center.R;

public class SetDefaultRegistrationCardFragment$$ViewBinder<T extends SetDefaultRegistrationCardFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.button, "method 'onCancelBtnClicked'");
    unbinder.cancelButtonView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    view = finder.findRequiredView(source, com.health.im.R.id.system_title_left, "method 'onBackBtnPressed'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
    return unbinder;
  }

  @Override
  protected SetDefaultRegistrationCardFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SetDefaultRegistrationCardFragment> extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View cancelButtonView;

    View backButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // These views are only stripped of their listeners, not nulled, and both fields hold values
      // only after bind has run.
      cancelButtonView.setOnClickListener(null);
      backButtonView.setOnClickListener(null);
    }
  }
}
