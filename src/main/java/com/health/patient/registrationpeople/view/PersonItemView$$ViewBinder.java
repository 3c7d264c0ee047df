/*
 * Looks up the five child views of a PersonItemView by resource id, assigns them to its fields,
 * and returns an unbinder that sets those fields back to null. findRequiredView fails when an id
 * is missing from the source, and castView fails when the view's type does not match, so every
 * layout bound this way must contain all five views. The unbinder holds the target until unbind,
 * which may succeed only once.
 */
package com.health.patient.registrationpeople.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garbenor.library.R;

public class PersonItemView$$ViewBinder<T extends PersonItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The name id is taken from com.garbenor.library.R, while the other four ids come from
    // com.galberex.center.R.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.relationship, "field 'relationship'");
    target.relationship = finder.castView(view, com.galberex.center.R.id.relationship, "field 'relationship'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.identification, "field 'identification'");
    target.identification = finder.castView(view, com.galberex.center.R.id.identification, "field 'identification'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.rebind, "field 'rebind'");
    target.rebind = finder.castView(view, com.galberex.center.R.id.rebind, "field 'rebind'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.icon_selected, "field 'icon_selected'");
    target.icon_selected = finder.castView(view, com.galberex.center.R.id.icon_selected, "field 'icon_selected'");
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PersonItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        // A second unbind call reaches this point because the first call nulled the target.
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Dropping the reference releases the view and marks this unbinder as already used.
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.relationship = null;
      target.identification = null;
      target.rebind = null;
      target.icon_selected = null;
    }
  }
}
