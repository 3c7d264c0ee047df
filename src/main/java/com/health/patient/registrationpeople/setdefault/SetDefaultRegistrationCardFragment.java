/*
 * Screen where the user picks the default registration card. It lists the persons from the
 * PersonModel held by the base fragment, lets the user toggle a single card at a time, and sends
 * the chosen ids to a presenter when the title's save button is tapped. The screen is left through
 * the host activity's SetDefaultRegistrationCardListener on cancel, on back, or after the
 * presenter reports success, and each exit passes the fragment's own arguments along. The host
 * must implement that listener, which onAttach checks, and initData must run before save can reach
 * the presenter.
 */
package com.health.patient.registrationpeople.setdefault;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.List;

/**
 * 设置默认卡片
 */
public class SetDefaultRegistrationCardFragment
        extends RegistrationPeopleBaseFragment
        implements SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView,
        View.OnClickListener {
    private SetDefaultRegistrationCardContract.SetDefaultRegistrationCardPresenter mSetDefaultRegistrationCardPresenter;
    private SetDefaultRegistrationCardListener mListener;

    public SetDefaultRegistrationCardFragment() {
        // Required empty public constructor
    }

    public static SetDefaultRegistrationCardFragment newInstance(Bundle bundle) {
        SetDefaultRegistrationCardFragment fragment = new SetDefaultRegistrationCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing here turns a host without the listener into an immediate crash, rather than
        // navigation requests being silently dropped later.
        if (!(context instanceof SetDefaultRegistrationCardListener)) {
            throw new RuntimeException(context.toString() + " must implement SetDefaultRegistrationCardListener");
        }

        mListener = (SetDefaultRegistrationCardListener) context;
    }

    @Override
    protected void initView() {
        super.initView();

        // The base layout's button is reused as a cancel button, restyled in the primary colour.
        mButton.setText(R.string.cancel);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
        mButton.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        initSystemRightBtn();
    }

    public void initSystemRightBtn() {
        // Passing this as the click listener routes the save tap to onClick, which matches it by
        // the right-button id.
        mSystemTitle.setRightBtn(mActivity.getString(com.garbenor.library.R.string.save), this);
    }

    @Override
    protected void initData() {
        super.initData();

        mSetDefaultRegistrationCardPresenter = new SetDefaultRegistrationCardPresenterImpl(this, mActivity);
        PersonModel personModel = getData();
        // With no model, only a log entry is written; the instruction and the list are left
        // unfilled.
        if (personModel == null) {
            Logger.d(TAG, "personModel can't be null!");
        } else {
            initInstruction();
            List<Person> tempList = personModel.getPerson_array();
            if (tempList.isEmpty()) {
                showEmptyDataView();
            } else {
                mAdapter.alertData(tempList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (com.health.im.R.id.system_title_right == viewId) {
            // When nothing is selected, the id string is empty and setDefaultCard does nothing.
            setDefaultCard(getSelectedCardIds());
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (v instanceof RegistrationCardItemView) {
            RegistrationCardItemView view = (RegistrationCardItemView) v;
            RegistrationCard registrationCard = view.getRegistrationCard();
            if (registrationCard == null) {
                Logger.e(TAG, "onChildClick,RegistrationCard is null");
            } else {
                // The new state is read before clearing because clearing also resets this card, so
                // at most one card ends up selected. Example: tapping the selected card A leaves
                // no card selected, while tapping B while A is selected leaves only B selected.
                boolean selected = !registrationCard.isSelected(); // 切换当前的选择状态
                clearCardSelectedStatus(); // 清除所有卡片的选择状态
                registrationCard.setSelected(selected); //更新当前的选择状态
                mAdapter.notifyDataSetChanged(); // 刷新视图
            }
        }
        // Returning true marks every child click as handled, including clicks on views that are
        // not card rows.
        return true;
    }

    @OnClick(R.id.button)
    public void onCancelBtnClicked() {
        gotoDisplayRegistrationPeopleFragment();
    }

    @Override
    @OnClick(com.health.im.R.id.system_title_left)
    public void onBackBtnPressed(){
        gotoDisplayRegistrationPeopleFragment();
    }

    /**
     * 设置默认卡片
     *
     * @param selectedCardIds 已经被选择的卡片id
     */
    private void setDefaultCard(String selectedCardIds) {
        // TextUtils.isEmpty treats both null and "" as empty, and the presenter is null until
        // initData has run.
        if (!TextUtils.isEmpty(selectedCardIds)) {
            if (mSetDefaultRegistrationCardPresenter != null) {
                mSetDefaultRegistrationCardPresenter.setDefaultRegistrationCard(selectedCardIds);
            }
        }
    }

    @Override
    public void onSetDefaultCardSuccess(PersonModel data) {
        // The model returned by the presenter is stored through the base class before the screen
        // switches back.
        setData(data);
        gotoDisplayRegistrationPeopleFragment();
    }

    private void gotoDisplayRegistrationPeopleFragment() {
        // The listener is null after onDetach, so a presenter callback that arrives after
        // detaching causes no navigation.
        if (mListener != null) {
            mListener.gotoDisplayRegistrationPeopleFragment(getArguments());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 置空监听器，防止内存泄漏。
        mListener = null;
    }

    /**
     * Must be implemented by the hosting activity, which uses it to swap this screen back to the
     * people display.
     */
    public interface SetDefaultRegistrationCardListener {
        void gotoDisplayRegistrationPeopleFragment(Bundle bundle);
    }
}
