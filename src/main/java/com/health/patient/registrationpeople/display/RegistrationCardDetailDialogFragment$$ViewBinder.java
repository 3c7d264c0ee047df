/*
 * Binds the card detail dialog's barcode, name, card-number and phone views into its fields, and
 * its close button to `onCancelBtnClicked`. The returned unbinder clears those fields and the
 * button listener. `findRequiredView` throws when a view is missing, and `castView` throws when it
 * has the wrong type.
 */
package com.health.patient.registrationpeople.display;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class RegistrationCardDetailDialogFragment$$ViewBinder<T extends RegistrationCardDetailDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the close button can be stored in it during binding.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bar_code, "field 'mBarCodeView'");
    target.mBarCodeView = finder.castView(view, R.id.bar_code, "field 'mBarCodeView'");
    view = finder.findRequiredView(source, com.garbenor.library.R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, com.garbenor.library.R.id.name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumberView'");
    target.mCardNumberView = finder.castView(view, R.id.card_number, "field 'mCardNumberView'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onCancelBtnClicked'");
    unbinder.closeButtonView = view;
    // A debounced listener ignores a second tap that arrives before the first close has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    return unbinder;
  }

  /**
   * Kept separate so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegistrationCardDetailDialogFragment> implements Unbinder {
    private T target;

    View closeButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding works once: a second call throws because the target was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target stops the unbinder from keeping the dialog alive and marks the
      // bindings as cleared.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mBarCodeView = null;
      target.mNameView = null;
      target.mCardNumberView = null;
      target.mPhoneView = null;
      // The close button has no field on the dialog, so the unbinder holds the view in order to
      // remove its listener.
      closeButtonView.setOnClickListener(null);
    }
  }
}
