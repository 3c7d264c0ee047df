/*
 * Binds the fragment's prompt text view from the layout and clears it again. bind looks the view
 * up by id, casts it into the target's field and returns an unbinder that holds the target until
 * unbind is called.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class FindBillByVisitingCardFragment$$ViewBinder<T extends FindBillByVisitingCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails with this field description in its message when the
    // layout has no view with this id.
    view = finder.findRequiredView(source, R.id.prompt_text_view, "field 'mPromptView'");
    target.mPromptView = finder.castView(view, R.id.prompt_text_view, "field 'mPromptView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FindBillByVisitingCardFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind fails here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPromptView = null;
    }
  }
}
