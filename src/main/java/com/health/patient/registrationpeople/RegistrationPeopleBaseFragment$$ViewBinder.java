/*
 * Fills the five shared view fields of a registration-people fragment from its inflated layout,
 * and returns an unbinder that sets them back to null. bind gets its unbinder from createUnbinder
 * first and then resolves each view id in turn. A subclass can return its own InnerUnbinder
 * subtype by overriding createUnbinder. The unbinder keeps a reference to the fragment until
 * unbind is called once.
 */
package com.health.patient.registrationpeople;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Binds the views shared by the registration-people fragments; the fragments' own binders extend
 * it, bind these first and add their click bindings. createUnbinder is overridden by those binders
 * so that bind returns their unbinder.
 */
public class RegistrationPeopleBaseFragment$$ViewBinder<T extends RegistrationPeopleBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of leaving the field null; castView then
    // turns the view into the field's declared type.
    view = finder.findRequiredView(source, R.id.system_title, "field 'mSystemTitle'");
    target.mSystemTitle = finder.castView(view, R.id.system_title, "field 'mSystemTitle'");
    view = finder.findRequiredView(source, R.id.instruction, "field 'mInstructionView'");
    target.mInstructionView = finder.castView(view, R.id.instruction, "field 'mInstructionView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.expandable_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.expandable_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegistrationPeopleBaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can clear further fields here.
     */
    protected void unbind(T target) {
      target.mSystemTitle = null;
      target.mInstructionView = null;
      target.mEmptyView = null;
      target.mListView = null;
      target.mButton = null;
    }
  }
}
