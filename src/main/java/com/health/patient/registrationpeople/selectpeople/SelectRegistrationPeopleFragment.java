/*
 * Shows the registration people so the user can pick one person by tapping a group row. The
 * fragment marks that person as selected and posts a SelectPersonEvent, which carries the
 * "callback" argument when that argument is non-empty. It then finishes the host activity. The
 * host must implement AddRegistrationPeopleListener, which the add button calls. initData creates
 * the presenter and fetches the people. Each refreshUI call marks the person passed in the
 * "registerCard_info" argument as selected again, before the list reaches the adapter.
 */
package com.health.patient.registrationpeople.selectpeople;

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
import com.health.patient.registrationpeople.view.PersonItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.galberex.center.R;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;

public class SelectRegistrationPeopleFragment extends RegistrationPeopleBaseFragment implements
        DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView, RefreshUIable {

    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;
    private AddRegistrationPeopleListener mListener;
    /**
     * This is the person read from the arguments in onCreate. It stays null when there are no
     * arguments. It is matched against the loaded people by equals.
     */
    private Person mLastSelectedPerson;

    public static SelectRegistrationPeopleFragment newInstance(Bundle bundle) {
        SelectRegistrationPeopleFragment fragment = new SelectRegistrationPeopleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddRegistrationPeopleListener) {
            mListener = (AddRegistrationPeopleListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SelectRegistrationPeopleListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLastSelectedPerson = getArguments().getParcelable("registerCard_info");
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
        initSelectedStatus(mLastSelectedPerson);
        mAdapter.alertData(getRegistrationPeopleList());
    }

    @Override
    @OnClick(R.id.system_title_left)
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        Logger.d(TAG, "select people onGroupClick,groupPosition=" + groupPosition);
        PersonItemView personItemView = (PersonItemView) v;
        Person person = personItemView.getPerson();
        if (person == null) {
            Logger.e(TAG, "onGroupClick,person is null");
        } else {
            // Other people are cleared first so that only the tapped person stays selected.
            clearPersonSelectedStatus();
            person.setSelected(true);
            mAdapter.notifyDataSetChanged();

            // A non-empty callback is passed along in the event. If it is missing or empty, the
            // one-argument event is posted instead.
            if (getArguments() != null && !StringUtil.isEmpty(getArguments().getString("callback"))) {
                EventBusUtils.postEventBus(
                        new SelectPersonEvent(
                                person,
                                getArguments().getString("callback")
                        )
                );
            } else {
                EventBusUtils.postEventBus(new SelectPersonEvent(person));
            }
        }
        mActivity.finish();
        return true;
    }

    @OnClick(R.id.button)
    public void onAddBtnClicked() {
        if (mListener != null) {
            mListener.addRegistrationPeople();
        }
    }

    /**
     * Only the first person equal to the argument is flagged, since indexOf returns the earliest
     * match. No flag is ever cleared here.
     */
    private void initSelectedStatus(Person person) {
        List<Person> people = getRegistrationPeopleList();
        if (people.contains(person)) {
            int index = people.indexOf(person);
            people.get(index).setSelected(true);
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
