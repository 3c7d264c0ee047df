/*
 * Butter Knife binder for DrugOrderPayActivity. bind looks up six required views in the source,
 * casts each to its field's type and writes it into the activity, then returns an unbinder that
 * later nulls those same six fields. If a view id is missing from the inflated layout,
 * findRequiredView fails and its error names the quoted field. The returned unbinder can be used
 * once.
 */
package com.health.patient.drugorderpay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class DrugOrderPayActivity$$ViewBinder<T extends DrugOrderPayActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and is returned only after all six fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_pay_prompt, "field 'mPromptTV'");
    target.mPromptTV = finder.castView(view, R.id.tv_order_pay_prompt, "field 'mPromptTV'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.btn_pay, "field 'mPayBtn'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTV'");
    target.mAmountTV = finder.castView(view, R.id.tv_amount, "field 'mAmountTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    target.mDeliveryNameTV = finder.castView(view, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'mDeliveryPhoneTV'");
    target.mDeliveryPhoneTV = finder.castView(view, R.id.tv_delivery_phone, "field 'mDeliveryPhoneTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'mDeliveryAddressTV'");
    target.mDeliveryAddressTV = finder.castView(view, R.id.tv_delivery_address, "field 'mDeliveryAddressTV'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DrugOrderPayActivity> implements Unbinder {
    /**
     * Holds the bound target until the first unbind, and serves as the marker that unbinding has
     * happened.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the target reference is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each field set in bind is reset here so the activity no longer refers to its views.
     */
    protected void unbind(T target) {
      target.mPromptTV = null;
      target.mPayBtn = null;
      target.mAmountTV = null;
      target.mDeliveryNameTV = null;
      target.mDeliveryPhoneTV = null;
      target.mDeliveryAddressTV = null;
    }
  }
}
