/*
 * Binds and releases the success activity's description TextView. bind looks up R.id.tv_pay_desc
 * in the source, fails if it is missing, and casts and stores it in mAppointmentDesc. It then
 * returns an unbinder holding the activity. Unbinding clears that field and drops the target, so a
 * second unbind throws.
 */
package com.health.patient.inpatientappoinment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class InpatientAppointmentSuccessActivity$$ViewBinder<T extends InpatientAppointmentSuccessActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_desc, "field 'mAppointmentDesc'");
    target.mAppointmentDesc = finder.castView(view, R.id.tv_pay_desc, "field 'mAppointmentDesc'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InpatientAppointmentSuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, since the target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mAppointmentDesc = null;
    }
  }
}
