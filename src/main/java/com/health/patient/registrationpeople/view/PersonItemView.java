/*
 * Header row for one person: it inflates a layout, binds its views, and on setPerson shows the
 * name, a relationship label with a matching background, and the ID card number. The status given
 * to the constructor chooses the extras. Status 0 shows a rebind link when the person needs a
 * refresh, status 2 shows a selection icon that follows the person's selected flag, and any other
 * value shows neither. The one-argument constructor also inflates and binds, but it leaves the
 * status at 0 and sets no person and no rebind listener.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.Person;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class PersonItemView extends SNSItemView {
    private final String TAG = getClass().getSimpleName();

    /**
     * These are the codes returned by Person.getRelation; any other value falls to the default
     * branch of refreshUI.
     */
    private static final int RELATIONSHIP_ONESELF = 0; //本人
    private static final int RELATIONSHIP_PARENT = 1; //父母
    private static final int RELATIONSHIP_SPOUSE = 2; //配偶
    private static final int RELATIONSHIP_CHILDREN = 3; //子女
    private static final int RELATIONSHIP_OTHER = 4; //其他

    @BindView(com.garbenor.library.R.id.name)
    TextView name;
    @BindView(R.id.relationship)
    TextView relationship;
    @BindView(R.id.identification)
    TextView identification;
    @BindView(R.id.rebind)
    TextView rebind;
    @BindView(R.id.icon_selected)
    ImageView icon_selected;

    private int mStatus;
    private Person mPerson;
    /**
     * This click listener is supplied by the caller and is attached to the rebind link only.
     */
    private View.OnClickListener mOnRebindRegistrationCardInfoListener;

    public PersonItemView(Context context) {
        super(context);
        init();
    }

    public PersonItemView(Context context, Person person, int status, View.OnClickListener onClickListener) {
        super(context);
        mStatus = status;
        mPerson = person;
        mOnRebindRegistrationCardInfoListener = onClickListener;
        init();
    }

    private void init() {
        LayoutInflater infalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infalter.inflate(R.layout.registration_people_head_view, this);
        // Binding has to follow inflate, because the required views must already be children of
        // this view.
        initButterKnife();
    }

    /**
     * This is the only path into refreshUI; a person passed to the constructor is not displayed
     * until setPerson is called.
     */
    public void setPerson(Person person) {
        mPerson = person;
        refreshUI();
    }

    public Person getPerson() {
        return mPerson;
    }

    private void refreshUI() {
        if (mPerson == null) {
            Logger.e(TAG, "person is null");
        } else {
            name.setText(mPerson.getPatient_name());

            // 亲属关系
            switch (mPerson.getRelation()) {
                case RELATIONSHIP_ONESELF:
                    relationship.setText(R.string.relationship_oneself);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_oneself_bg);
                    break;
                case RELATIONSHIP_PARENT:
                    relationship.setText(R.string.relationship_parent);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_parent_bg);
                    break;
                case RELATIONSHIP_SPOUSE:
                    relationship.setText(R.string.relationship_spouse);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_spouse_bg);
                    break;
                case RELATIONSHIP_CHILDREN:
                    relationship.setText(R.string.relationship_children);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_children_bg);
                    break;
                case RELATIONSHIP_OTHER:
                    relationship.setText(R.string.relationship_other);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_other_bg);
                    break;
                default:
                    // An unknown relation code, such as 7, leaves an empty, transparent label
                    // instead of the text and colour from a previous person.
                    relationship.setText("");
                    relationship.setBackgroundResource(com.evtario.appbase.R.color.transparent);
                    break;
            }

            identification.setText(mPerson.getId_card());

            // The rebind link is shown only when the status is 0 and need_refresh is 1. For
            // example, status 0 with need_refresh 0 hides it, and status 2 hides it whatever
            // need_refresh is. Without a listener the link is still shown, but this view attaches
            // no click handler.
            if(0 == mStatus) {
                if (1 == mPerson.getNeed_refresh()) {
                    rebind.setVisibility(View.VISIBLE);
                    if (mOnRebindRegistrationCardInfoListener != null) {
                        // The person's id is placed in the tag, so a single listener shared by
                        // many rows can tell which person was tapped.
                        rebind.setTag(mPerson.getId());
                        rebind.setOnClickListener(mOnRebindRegistrationCardInfoListener);
                    }
                } else {
                    rebind.setVisibility(View.GONE);
                }
            } else {
                rebind.setVisibility(View.GONE);
            }

            if(2 == mStatus) {
                icon_selected.setVisibility(View.VISIBLE);
                initSelectView();
            } else {
                icon_selected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is reached only when the status is 2 and the person is non-null, which refreshUI has
     * already checked.
     */
    private void initSelectView() {
        if(mPerson.isSelected()) {
            icon_selected.setBackgroundResource(R.drawable.default_registration_selected);
        } else {
            icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
        }
    }
}
