/*
 * Binds a MergeRegistrationPeopleFragment to its inflated views. bind looks up the title and list
 * views and stores them in the fragment's fields, then wires the cancel button to
 * onCancelBtnClicked. It returns an unbinder that keeps the cancel view so the listener can be
 * removed later. Each lookup is required, so a missing id fails during bind rather than on first
 * use.
 */
package com.health.patient.registrationpeople.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;

public class MergeRegistrationPeopleFragment$$ViewBinder<T extends MergeRegistrationPeopleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, com.health.im.R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, com.health.im.R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.cancel_btn, "method 'onCancelBtnClicked'");
    unbinder.cancelBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on cancel
    // does not call onCancelBtnClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder subclass with more views to
   * release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MergeRegistrationPeopleFragment> implements Unbinder {
    private T target;

    View cancelBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleView = null;
      target.mListView = null;
      // cancelBtnView is assigned in bind, so unbind expects bind to have run first.
      cancelBtnView.setOnClickListener(null);
    }
  }
}
