/*
 * Shows the registration people with their cards so the user can pick one card. On a pick, the
 * fragment marks that card as selected and posts a SelectVisitCardEvent on the event bus. If the
 * arguments hold a non-empty "callback" string, the event carries it. The fragment then finishes
 * its host activity. The host must implement AddRegistrationPeopleListener, which the add button
 * calls. initData creates the presenter and fetches the people. Each refreshUI call marks the card
 * passed in the "registerCard_info" argument as selected again, before the list reaches the
 * adapter.
 */
package com.health.patient.registrationpeople.selectcards;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RefreshUIable;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeopleContract;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeoplePresenterImpl;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.health.patient.registrationpeople.view.VirtualRegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;
import java.util.ListIterator;

public class SelectRegistrationCardsFragment extends RegistrationPeopleBaseFragment implements
        DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView, RefreshUIable {

    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;
    private AddRegistrationPeopleListener mListener;
    /**
     * This is the card read from the arguments in onCreate. It stays null when there are no
     * arguments. It is matched against the loaded cards by equals, not by identity.
     */
    private RegistrationCard mLastSelectedCard;

    public static SelectRegistrationCardsFragment newInstance(Bundle bundle) {
        SelectRegistrationCardsFragment fragment = new SelectRegistrationCardsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails right away with a
        // RuntimeException, not later on an add click.
        if (context instanceof AddRegistrationPeopleListener) {
            mListener = (AddRegistrationPeopleListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SelectRegistrationCardsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLastSelectedCard = getArguments().getParcelable("registerCard_info");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mButton.setText(R.string.summary_my_cards_add_card);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
        mButton.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter exists only from here on, so the null check in syncData makes an earlier
        // call do nothing.
        mDisplayRegistrationPeoplePresenter = new DisplayRegistrationPeoplePresenterImpl(this, mActivity);
        syncData();
    }

    @Override
    public void syncData() {
        if (mDisplayRegistrationPeoplePresenter != null) {
            mDisplayRegistrationPeoplePresenter.getRegistrationPeople();
        }
    }

    @Override
    public void refreshUI(PersonModel personModel) {
        super.refreshUI(personModel);
        // The flag is set after the base refresh and before alertData, so the list handed to the
        // adapter already shows the earlier choice.
        initSelectedStatus(mLastSelectedCard);
        mAdapter.alertData(getRegistrationPeopleList());
    }

    @Override
    @OnClick(R.id.system_title_left)
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    @OnClick(R.id.button)
    public void onAddBtnClicked() {
        if (mListener != null) {
            mListener.addRegistrationPeople();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        RegistrationCard registrationCard = null;
        if (v instanceof RegistrationCardItemView) {
            RegistrationCardItemView registrationCardItemView = (RegistrationCardItemView) v;
            registrationCard = registrationCardItemView.getRegistrationCard();
        } else if (v instanceof VirtualRegistrationCardItemView) {
            VirtualRegistrationCardItemView virtualRegistrationCardItemView =
                    (VirtualRegistrationCardItemView) v;
            registrationCard = virtualRegistrationCardItemView.getVirtualRegistrationCard();
        }

        if (registrationCard == null) {
            Logger.e(TAG, "onChildClick,registrationCard is null");
        } else {
            // Other cards are cleared first so that only the tapped card stays selected.
            clearCardSelectedStatus();
            registrationCard.setSelected(true);
            mAdapter.notifyDataSetChanged();

            // For example, callback "visit" gives an event carrying "visit". A missing value, or
            // one StringUtil treats as empty, gives the one-argument event.
            if (getArguments() != null && !StringUtil.isEmpty(getArguments().getString("callback"))) {
                EventBusUtils.postEventBus(
                        new SelectVisitCardEvent(
                                registrationCard,
                                getArguments().getString("callback")
                        )
                );
            } else {
                EventBusUtils.postEventBus(new SelectVisitCardEvent(registrationCard));
            }
        }
        mActivity.finish();
        return true;
    }

    /**
     * For each person, looks the card up with contains and indexOf, so equals decides the match
     * and only the first equal card in each list is flagged. It only sets flags and never clears
     * them.
     */
    private void initSelectedStatus(RegistrationCard registrationCard) {
        ListIterator<Person> iterator = getRegistrationPeopleList().listIterator();
        while (iterator.hasNext()) {
            Person person = iterator.next();
            List<RegistrationCard> registrationCards = person.getCard_info();
            if (registrationCards.contains(registrationCard)) {
                int index = registrationCards.indexOf((registrationCard));
                registrationCards.get(index).setSelected(true);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the host listener means an add click after detach does nothing, and the fragment
        // no longer references the activity.
        mListener = null;
    }
}
