/*
 * Shows the user's registered patients and their cards, with a title-bar manage menu, an add
 * button and a detail dialog for a tapped card. `initData` either renders the `PersonModel`
 * returned by `getData` or asks the display presenter to fetch one; `refreshUI` pushes a model's
 * list into the adapter and re-enables or disables the manage button. The host activity must
 * implement `DisplayRegistrationPeopleListener`, and the add, delete and set-default actions go
 * through it, the last two with this fragment's arguments. Rebind taps go to the refresh presenter
 * with the person id read from the tapped view's tag.
 */
package com.health.patient.registrationpeople.display;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RefreshUIable;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.refresh.RefreshRegistrationPeopleContract;
import com.health.patient.registrationpeople.refresh.RefreshRegistrationPeoplePresenterImpl;
import com.health.patient.registrationpeople.view.PopupWindowAdapter;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.Arrays;
import java.util.List;

/**
 * 显示就诊卡列表界面 Fragment
 */

public class DisplayRegistrationPeopleFragment extends RegistrationPeopleBaseFragment implements DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView,View.OnClickListener, RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView, RefreshUIable {
    /**
     * Fragment-manager tag under which the card detail dialog is shown.
     */
    private static final String FRAGMENT_TAG_DETAIL = "detail";
    /**
     * Row positions in the manage popup, matching the order of the `registration_card_pop_menu`
     * string array: row 0 deletes, row 1 sets the default card.
     */
    private static final int ITEM_DELETE_CARD = 0;
    private static final int ITEM_MODIFY_DEFAULT_CARD = ITEM_DELETE_CARD + 1;


    /**
     * Host activity, set in `onAttach` and cleared in `onDetach`; every use checks for null so a
     * click after detach does nothing.
     */
    private DisplayRegistrationPeopleListener mListener;
    /**
     * Built on the first `showManageMenu` call together with its content view, then reused for
     * later calls.
     */
    private PopupWindow mManagePopupWindow;
    private View mPopupWindowView;
    /**
     * One dialog instance is reused; each tap gives it a new card before showing it.
     */
    private RegistrationCardDetailDialogFragment mDialogFragment;
    private RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter mRefreshPresenter;
    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;

    public DisplayRegistrationPeopleFragment() {
        // Required empty public constructor
    } // End DisplayRegistrationPeopleFragment()

    /**
     * The bundle is later passed unchanged to the delete and set-default screens.
     */
    public static DisplayRegistrationPeopleFragment newInstance(Bundle data) {
        DisplayRegistrationPeopleFragment fragment = new DisplayRegistrationPeopleFragment();
        fragment.setArguments(data);
        return fragment;
    } // End newInstance()


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time rather than on the first click if the host cannot receive
        // navigation calls.
        if (!(context instanceof DisplayRegistrationPeopleListener)) {
            throw new RuntimeException(context.toString() + " must implement DisplayRegistrationPeopleListener");
        } else {
            mListener = (DisplayRegistrationPeopleListener) context;
        }
    } // End onAttach()

    @Override
    protected void initView() {
        super.initView();
        mButton.setText(R.string.summary_my_cards_add_card);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
        mButton.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
    } // End initView()


    @Override
    protected void initTitle() {
        super.initTitle();
        initSystemRightBtn();
    } // End initTitle()

    /**
     * Labels the title bar's right button and routes its clicks to this fragment's `onClick`, then
     * sets whether it can be pressed.
     */
    public void initSystemRightBtn() {
        mSystemTitle.setRightBtn(mActivity.getString(R.string.manager), this);
        refreshRightBtnEnableStatus();
    } // End initSystemRightBtn()

    @Override
    protected void initData() {
        // Presenters are created before `super.initData` so anything run during it finds them set;
        // `syncData` does nothing while the display presenter is still null.
        mRefreshPresenter = new RefreshRegistrationPeoplePresenterImpl(this, mActivity);
        mDisplayRegistrationPeoplePresenter = new DisplayRegistrationPeoplePresenterImpl(this, mActivity);
        super.initData();
        PersonModel personModel = getData();
        // No model from `getData` means nothing to render yet, so the list is requested instead.
        if (personModel == null) {
            // 同步就诊人列表
            syncData();
        } else {
            initInstruction();
            refreshRightBtnEnableStatus();
            List<Person> tempList = personModel.getPerson_array();
            // An empty person list shows the empty-data view and leaves the adapter untouched.
            if (tempList.isEmpty()) {
                showEmptyDataView();
            } else {
                // Selection flags are cleared before the list reaches the adapter so every row
                // starts unselected.
                clearCardSelectedStatus();
                clearPersonSelectedStatus();
                mAdapter.alertData(tempList);
            }
        }

    } // End initData()

    @Override
    public void syncData() {
        if (mDisplayRegistrationPeoplePresenter != null) {
            mDisplayRegistrationPeoplePresenter.getRegistrationPeople();
        }
    } // End syncData()

    @Override
    public void refreshUI(PersonModel personModel) {
        // The base class takes the model first, and the adapter is then fed the list the base
        // class exposes.
        super.refreshUI(personModel);
        mAdapter.alertData(getRegistrationPeopleList());
        refreshRightBtnEnableStatus();
    } // End refreshUI()



    /**
     * Manage is only offered when there is something to manage: with 0 people the button is
     * disabled, with 1 or more it is enabled.
     */
    private void refreshRightBtnEnableStatus() {
        if (getRegistrationPeopleList().size() > 0) {
            mSystemTitle.setRightBtnEnable(true);
        } else {
            mSystemTitle.setRightBtnEnable(false);
        }
    } // End refreshRightBtnEnableStatus()

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    } // End onDetach()

    @Override
    public void onClick(View v) {
        // Only the title bar's right button is handled; clicks from any other view are ignored.
        if (com.health.im.R.id.system_title_right == v.getId()) {
            showManageMenu();
        }
    } // End onClick()

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // Only card rows open the detail dialog, but the click is reported as handled for every
        // child.
        if(v instanceof RegistrationCardItemView){
            RegistrationCardItemView view = (RegistrationCardItemView) v;
            RegistrationCard card = view.getRegistrationCard();
            showCardDetail(card);
        }
        return true;
    }

    @OnClick(com.health.im.R.id.system_title_left)
    @Override
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    @OnClick(R.id.button)
    public void onAddBtnClicked() {
        if (mListener != null) {
            mListener.addRegistrationPeople();
        }
    }

    /**
     * Being a static nested class, it holds only the presenter and no reference to the fragment.
     */
    private static final class RebindListener implements View.OnClickListener {
        private final String TAG = getClass().getSimpleName();
        private final RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter presenter;

        RebindListener(RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            // The tapped view's tag must hold the person id as a `String`; a null or empty id is
            // only logged and no refresh is requested.
            String personId = (String) v.getTag();
            if (TextUtils.isEmpty(personId)) {
                Logger.d(TAG, "RebindListener:personId is empty!");
            } else {
                presenter.refreshRegistrationPeople(personId);
            }
        }
    } // End class RebindListener

    @Override
    protected View.OnClickListener getRebindListener() {
        // Each call makes a new listener bound to whatever refresh presenter is set at that
        // moment.
        return new RebindListener(mRefreshPresenter);
    } // End getRebindListener()

    private void showManageMenu() {
        // The first call inflates the menu, wires it and shows it; later calls only show the
        // stored popup again.
        if (mManagePopupWindow == null) {

            mPopupWindowView = mActivity.getLayoutInflater().inflate(com.health.im.R.layout.registration_card_conversation_pop_menu,
                    null);
            mManagePopupWindow = new PopupWindow(
                    mPopupWindowView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, // width
                    LinearLayout.LayoutParams.WRAP_CONTENT, // height
                    true); // focusable
            // The popup gets a transparent background drawable, which `PopupWindow` needs to
            // dismiss on outside touches and the back key on older platform versions.
            mManagePopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    com.evtario.appbase.R.color.transparent)));

            ListView lv = (ListView) mPopupWindowView.findViewById(com.health.im.R.id.menu);
            PopupWindowAdapter adapter = new PopupWindowAdapter(mActivity);
            lv.setAdapter(adapter);

            // Menu labels come from the string array in the order the `ITEM_` constants expect.
            List<String> items = Arrays.asList(getResources().getStringArray(R.array.registration_card_pop_menu));
            adapter.alertData(items);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unknown positions do nothing, but the popup is dismissed after any row tap.
                    switch (position) {
                        case ITEM_DELETE_CARD:
                            onDeleteBtnClicked();
                            break;

                        case ITEM_MODIFY_DEFAULT_CARD:
                            onSetDefaultCardClicked();
                            break;

                        default:
                            break;
                    }
                    mManagePopupWindow.dismiss();
                }
            });

            // A touch on the popup content closes it; returning false leaves the event unconsumed.
            mPopupWindowView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mManagePopupWindow.dismiss();
                    return false;
                }
            });
            // The popup is anchored at the top-right, shifted left by the menu offset and down by
            // the status bar plus title height, so it opens just under the title bar.
            mManagePopupWindow.showAtLocation(mPopupWindowView, Gravity.TOP | Gravity.RIGHT,
                    (int) getResources().getDimension(com.garbenor.library.R.dimen.square_menu_x_offset),
                    SystemFunction.getStatusBarHeight(mActivity)
                            + (int) getResources().getDimension(com.seldafen.R.dimen.title_height));
        } else {
            mManagePopupWindow.showAtLocation(mPopupWindowView, Gravity.TOP | Gravity.RIGHT,
                    (int) getResources().getDimension(com.garbenor.library.R.dimen.square_menu_x_offset),
                    SystemFunction.getStatusBarHeight(mActivity)
                            + (int) getResources().getDimension(com.seldafen.R.dimen.title_height));
        }
    }

    public void onDeleteBtnClicked() {
        if (mListener != null) {
            // The fragment's own arguments are forwarded so the next screen gets the same input
            // data.
            mListener.gotoDeleteRegistrationPeopleFragment(getArguments());
        }
    }

    public void onSetDefaultCardClicked() {
        if (mListener != null) {
            mListener.gotoSetDefaultRegistrationCardFragment(getArguments());
        }
    }

    /**
     * Navigation contract for the host activity; through `AddRegistrationPeopleListener` it also
     * provides `addRegistrationPeople`.
     */
    public interface DisplayRegistrationPeopleListener extends AddRegistrationPeopleListener {
        void gotoDeleteRegistrationPeopleFragment(Bundle data);
        void gotoSetDefaultRegistrationCardFragment(Bundle data);
    }

    public void showCardDetail(RegistrationCard card){
        // A null card is only logged and no dialog opens.
        if(card==null){
            Logger.e(TAG,"showCardDetail,RegistrationCard is null");
        }else {
            if(mDialogFragment==null){
                mDialogFragment=RegistrationCardDetailDialogFragment.newInstance();
            }
            // The card is set before `show` because the dialog reads it only when its view is
            // created.
            mDialogFragment.setData(card);
            mDialogFragment.show(getFragmentManager(),FRAGMENT_TAG_DETAIL);
        }
    }
}
