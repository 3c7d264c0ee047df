/*
 * Attaches click handlers for the card-selection fragment's back and add buttons, on top of what
 * the base binder binds. bind gets its unbinder from super.bind and stores the two views in it.
 * Each listener calls the matching fragment method. Its own createUnbinder supplies the subclass
 * that can hold those views. When that unbinder runs, it performs the base unbinding and then
 * removes both listeners.
 */
package com.health.patient.registrationpeople.selectcards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.im.R;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;

public class SelectRegistrationCardsFragment$$ViewBinder<T extends SelectRegistrationCardsFragment>
        extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // super.bind must return this class's InnerUnbinder, or the cast throws
        // ClassCastException.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing; the text names the handler for that error
        // message.
        view = finder.findRequiredView(source, R.id.system_title_left, "method 'onBackBtnPressed'");
        unbinder.backButtonView = view;
        // The debouncing listener lets a quick double tap reach the handler only once.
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
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SelectRegistrationCardsFragment>
            extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
        View backButtonView;
        View addButtonView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Clearing the listeners drops the anonymous classes that captured the target
            // fragment, so the views no longer keep it reachable.
            backButtonView.setOnClickListener(null);
            addButtonView.setOnClickListener(null);
        }
    }
}
