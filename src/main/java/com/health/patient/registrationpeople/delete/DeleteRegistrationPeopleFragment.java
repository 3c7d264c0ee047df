/*
 * Screen for choosing registration cards to delete, built on RegistrationPeopleBaseFragment.
 * initData creates the presenter and fills the adapter from the PersonModel returned by getData.
 * Tapping a card toggles its selected flag. The title's right button collects the selected ids,
 * shows a confirmation dialog, and on confirm asks the presenter to delete them. On success
 * onDeleteCardsSuccess stores the returned model. Success, cancel and back all ask the host,
 * through DeleteRegistrationPeopleListener, to return to the display screen with this fragment's
 * arguments.
 */
package com.health.patient.registrationpeople.delete;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.health.patient.registrationpeople.view.VirtualRegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

public class DeleteRegistrationPeopleFragment extends RegistrationPeopleBaseFragment implements View.OnClickListener, DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView {
    private DeleteRegistrationPeopleListener mListener;
    private DeleteRegistrationPeopleContract.DeleteRegistrationPeoplePresenter mDeleteRegistrationPeoplePresenter;
    private Dialog mConfirmDialog;
    private String mCardIds;

    /**
     * The bundle is stored as the fragment's arguments and is handed back unchanged when this
     * screen is left.
     */
    public static DeleteRegistrationPeopleFragment newInstance(Bundle bundle) {
        DeleteRegistrationPeopleFragment fragment = new DeleteRegistrationPeopleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement the listener; otherwise attaching throws.
        if (context instanceof DeleteRegistrationPeopleListener) {
            mListener = (DeleteRegistrationPeopleListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement DeleteRegistrationPeopleListener");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The shared bottom button is restyled as a cancel button on this screen.
        mButton.setText(R.string.cancel);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
        mButton.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
    }

    @Override
    protected void initTitle(){
        super.initTitle();
        initSystemRightBtn();
    }

    public void initSystemRightBtn() {
        // The fragment itself is the click listener; onClick tells this button apart by its id.
        mSystemTitle.setRightBtn(mActivity.getString(com.garbenor.library.R.string.delete), this);
    }


    @Override
    protected void initData() {
        super.initData();
        // The presenter is created before the data check, so it exists even when no model was
        // supplied.
        mDeleteRegistrationPeoplePresenter = new DeleteRegistrationPeoplePresenterImpl(this, mActivity);
        PersonModel personModel = getData();
        if (personModel == null) {
            Logger.d(TAG, "personModel can not be null!");
        } else {
            initInstruction();
            List<Person> tempList = personModel.getPerson_array();
            // An empty person list shows the empty view and leaves the adapter unfilled.
            if (tempList.isEmpty()) {
                showEmptyDataView();
                return;
            }
            mAdapter.alertData(tempList);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title's right button is handled here; the bottom and left buttons are wired by
        // the binder.
        if (com.health.im.R.id.system_title_right == v.getId()) {
            deleteCards(getSelectedCardIds());
        }
    }

    @Override
    public void onDeleteCardsSuccess(PersonModel data) {
        // The refreshed model is stored before navigating back to the display screen.
        setData(data);
        gotoDisplayRegistrationPeopleFragment();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        RegistrationCard registrationCard = null;
        if (v instanceof RegistrationCardItemView) {
            RegistrationCardItemView registrationCardItemView = (RegistrationCardItemView) v;
            registrationCard = registrationCardItemView.getRegistrationCard();
        } else if (v instanceof VirtualRegistrationCardItemView) {
            VirtualRegistrationCardItemView virtualRegistrationCardItemView = (VirtualRegistrationCardItemView) v;
            registrationCard = virtualRegistrationCardItemView.getVirtualRegistrationCard();
        }
        if (registrationCard == null) {
            Logger.e(TAG, "onChildClick,RegistrationCard is null");
            return true;
        }
        // Flips the card's selection, and notifyDataSetChanged redraws the rows so the change
        // shows. True is returned in every case, including when the view is neither card type, so
        // the list treats the click as handled.
        registrationCard.setSelected(!registrationCard.isSelected());
        mAdapter.notifyDataSetChanged();
        return true;
    }

    @OnClick(R.id.button)
    public void onCancelBtnClicked() {
        gotoDisplayRegistrationPeopleFragment();
    }

    @OnClick(com.health.im.R.id.system_title_left)
    @Override
    public void onBackBtnPressed() {
        gotoDisplayRegistrationPeopleFragment();
    }

    private void deleteCards(String cardIds){
        // A null or empty id string means nothing is selected, so no dialog appears.
        if (!TextUtils.isEmpty(cardIds)) {
            // Kept in a field because the dialog's confirm listener reads it only when tapped.
            mCardIds = cardIds;
            showConfirmDialog();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void showConfirmDialog() {
        // The dialog is built once and reused. Its confirm listener reads mCardIds at click time,
        // so reopening it deletes the latest selection.
        if (mConfirmDialog == null) {
            mConfirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mActivity,
                    getString(R.string.summary_my_cards_list_delete_confirm_content),
                    getString(com.evtario.appbase.R.string.common_cancel),
                    getString(R.string.btn_delete), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mConfirmDialog.dismiss();
                            mDeleteRegistrationPeoplePresenter.deleteRegistrationPeople(mCardIds);
                        }
                    }, 0, com.seldafen.R.color.text_enable_color);
        } else {
            // A reused dialog is only shown again; its texts and listeners stay as they were first
            // built.
            mConfirmDialog.show();
        }
    }

    private void gotoDisplayRegistrationPeopleFragment() {
        if (mListener != null) {
            // getArguments returns the bundle given to newInstance, so the display screen gets the
            // same input back.
            mListener.gotoDisplayRegistrationPeopleFragment(getArguments());
        }
    }

    public interface DeleteRegistrationPeopleListener {
        public void gotoDisplayRegistrationPeopleFragment(Bundle bundle);
    }
}
