/*
 * One list row that inflates its layout into itself, binds the content text view, and shows the
 * display text of a PersonBasicInfo. setData stores the person and redraws the row. getData
 * returns that same object, so a click handler can recover the chosen person from the row view.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class MergeRegistrationPeopleItemView extends SNSItemView {

    @BindView(R.id.content)
    TextView mContentView;
    private final String TAG = this.getClass().getSimpleName();
    private MergerRegistrationPeopleModel.PersonBasicInfo mData;

    public MergeRegistrationPeopleItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's children to it, which the
        // following initButterKnife call needs in order to find the content view.
        inflater.inflate(R.layout.merge_registration_people_item_view, this);
        initButterKnife();
    }

    public void setData(MergerRegistrationPeopleModel.PersonBasicInfo person) {
        mData = person;
        refreshUI();
    }

    public MergerRegistrationPeopleModel.PersonBasicInfo getData() {
        return mData;
    }

    private void refreshUI() {
        // A null person is logged and the previous text stays on screen.
        if (mData == null) {
            Logger.d(TAG, "mData is null");
            return;
        }

        mContentView.setText(mData.getDisplay_text());
    }
}
