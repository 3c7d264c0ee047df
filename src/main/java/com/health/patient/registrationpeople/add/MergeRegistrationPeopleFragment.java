/*
 * Shows a dialog with no title bar that lists the people in a MergerRegistrationPeopleModel and
 * reports the one tapped to the host activity. The model must be passed through setData before the
 * view is created: onViewCreated fills the title from its head and the list from its person_info.
 * Both steps do nothing when the model is null. The host context must implement
 * MergeRegistrationPeopleListener, which onAttach checks and onDetach clears. Tapping a row
 * dismisses the dialog and passes that row's PersonBasicInfo to the listener, while cancel only
 * dismisses.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.R;
import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.seldafen.app.BaseDialogFragment;

public class MergeRegistrationPeopleFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(com.seldafen.R.id.title)
    TextView mTitleView;
    private MergerRegistrationPeopleModel mData;
    private MergeRegistrationPeopleListener mListener;

    public static MergeRegistrationPeopleFragment newInstance() {
        return new MergeRegistrationPeopleFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing here makes a host that lacks the interface crash on attach instead of silently
        // losing selections.
        if (context instanceof MergeRegistrationPeopleListener) {
            mListener = (MergeRegistrationPeopleListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement" + getClass().getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this happens while the view is being created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(com.galberex.center.R.layout.fragment_merge_registration_people, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        if (mData != null && mTitleView !=null) {
            mTitleView.setText(mData.getHead());
        }
    }


    /**
     * A new adapter is built each time the view is created, attached to the list, and only then
     * filled through alertData.
     */
    protected void initData() {
        if (mData != null && mListView != null) {
            MergeRegistrationPeopleAdapter adapter = new MergeRegistrationPeopleAdapter(getActivity());
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
            adapter.alertData(mData.getPerson_info());
        }
    }

    /**
     * The model is only stored here; the views read it in onViewCreated, so calling this after the
     * view exists does not update what is shown.
     */
    public void setData(MergerRegistrationPeopleModel data){
        this.mData = data;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        // The cast expects every row view from the adapter to be a
        // MergeRegistrationPeopleItemView, whose getData returns the person it was given.
        MergeRegistrationPeopleItemView mergeRegistrationPeopleItemView = (MergeRegistrationPeopleItemView) view;
        MergerRegistrationPeopleModel.PersonBasicInfo personBasicInfo = mergeRegistrationPeopleItemView.getData();
        // The listener is null after onDetach, so a late click is dropped.
        if (mListener != null) {
            mListener.onItemSelected(personBasicInfo);
        }
    }

    @OnClick(com.galberex.center.R.id.cancel_btn)
    public void onCancelBtnClicked() {
        dismiss();
    }

    public interface MergeRegistrationPeopleListener {
        public void onItemSelected(MergerRegistrationPeopleModel.PersonBasicInfo personBasicInfo);
    }
}
