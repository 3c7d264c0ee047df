/*
 * Binds the nine child views of a RegistrationCardItemView to its fields and supplies an unbinder
 * that nulls them again. Each lookup pairs findRequiredView with castView, so a missing id or a
 * view of the wrong type fails during bind with a message that names the field. Fields are
 * assigned one after another, so if a lookup fails, the fields assigned before it keep their
 * values. The unbinder keeps the target until its one allowed unbind call.
 */
package com.health.patient.registrationpeople.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class RegistrationCardItemView$$ViewBinder<T extends RegistrationCardItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.left_panel, "field 'left_panel'");
    target.left_panel = finder.castView(view, R.id.left_panel, "field 'left_panel'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.card_id, "field 'card_id'");
    target.card_id = finder.castView(view, R.id.card_id, "field 'card_id'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.time_cards, "field 'time_cards'");
    target.time_cards = finder.castView(view, R.id.time_cards, "field 'time_cards'");
    view = finder.findRequiredView(source, R.id.right_panel, "field 'right_panel'");
    target.right_panel = finder.castView(view, R.id.right_panel, "field 'right_panel'");
    view = finder.findRequiredView(source, R.id.icon_selected, "field 'icon_selected'");
    target.icon_selected = finder.castView(view, R.id.icon_selected, "field 'icon_selected'");
    // Unlike the other ids here, tv_selected is resolved from com.health.im.R.
    view = finder.findRequiredView(source, com.health.im.R.id.tv_selected, "field 'tv_selected'");
    target.tv_selected = finder.castView(view, com.health.im.R.id.tv_selected, "field 'tv_selected'");
    // The field mBarCodeView is bound to the bar_code id, and the error text names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.bar_code, "field 'mBarCodeView'");
    target.mBarCodeView = finder.castView(view, R.id.bar_code, "field 'mBarCodeView'");
    return unbinder;
  }

  /**
   * This factory can be overridden, so a subclass binder can return an unbinder that also clears
   * its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RegistrationCardItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is null only after a previous unbind, so a repeated call throws instead of
      // silently doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * This nulls exactly the nine fields that bind assigned.
     */
    protected void unbind(T target) {
      target.left_panel = null;
      target.tag = null;
      target.card_id = null;
      target.amount = null;
      target.time_cards = null;
      target.right_panel = null;
      target.icon_selected = null;
      target.tv_selected = null;
      target.mBarCodeView = null;
    }
  }
}
