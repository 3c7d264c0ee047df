/*
 * Adds the display fragment's back and add-card click handlers on top of the bindings made for the
 * shared registration-people base fragment, and removes them again on unbind. `bind` runs the base
 * binding first, then attaches debounced listeners and keeps each view in the unbinder so it can
 * be cleared later.
 */
package com.health.patient.registrationpeople.display;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.im.R;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;

public class DisplayRegistrationPeopleFragment$$ViewBinder<T extends DisplayRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects the base `bind` to return the object built by the `createUnbinder` override
    // below; any other type fails here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // `findRequiredView` throws if the view is missing, and the quoted text names the handler in
    // that error.
    view = finder.findRequiredView(source, R.id.system_title_left, "method 'onBackBtnPressed'");
    unbinder.backButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
    view = finder.findRequiredView(source, com.galberex.center.R.id.button, "method 'onAddBtnClicked'");
    unbinder.addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBtnClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DisplayRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View backButtonView;

    View addButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base bindings are cleared first, then both listeners are removed so the views no longer
      // point back at the fragment.
      super.unbind(target);
      backButtonView.setOnClickListener(null);
      addButtonView.setOnClickListener(null);
    }
  }
}
