/*
 * Shared base for the registration-card pages: it inflates one layout, sets the title by page
 * type, and shows people as always-expanded groups with their cards as children. The current
 * PersonModel is kept in the fragment arguments, so getData and setData need an arguments bundle
 * to exist. refreshUI stores a new model and switches the instruction and empty views; the
 * subclass then pushes the list into mAdapter through alertData. Item display modes come from
 * instanceof checks on the concrete page class. Selection flags are read and cleared directly on
 * the model's Person and card objects.
 */
package com.health.patient.registrationpeople;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.health.patient.registrationpeople.delete.DeleteRegistrationPeopleFragment;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeopleFragment;
import com.health.patient.registrationpeople.selectcards.SelectRegistrationCardsFragment;
import com.health.patient.registrationpeople.selectpeople.SelectRegistrationPeopleFragment;
import com.health.patient.registrationpeople.setdefault.SetDefaultRegistrationCardFragment;
import com.health.patient.registrationpeople.view.PersonItemView;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.health.patient.registrationpeople.view.VirtualRegistrationCardItemView;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 就诊卡各页（显示、删除、设置默认、选择卡、选择人）共用的部分：标题栏、底部按钮、说明和空页面、
 * 就诊人（组）及其就诊卡（子项）的列表。当前的PersonModel存在arguments里，切换页面时随arguments传递。
 */
public abstract class RegistrationPeopleBaseFragment extends BaseFragment
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Arguments key under which the current PersonModel is stored as a Parcelable.
     */
    private static final String KEY_PERSON_MODEL = "person_model";
    /**
     * Simple name of the concrete subclass, not of this base class.
     */
    protected final String TAG = getClass().getSimpleName();

    @BindView(R.id.system_title)
    protected SystemTitle mSystemTitle;
    @BindView(R.id.instruction)
    protected TextView mInstructionView;
    @BindView(R.id.empty_view)
    protected TextView mEmptyView;
    @BindView(R.id.expandable_list_view)
    protected ExpandableListView mListView;
    @BindView(R.id.button)
    protected Button mButton;
    /**
     * Created in initView, so it stays null until onViewCreated has run.
     */
    protected RegistrationPeopleAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_registration_people, container, false);
        // 显示标题栏的返回按钮（点击由各页的ViewBinder绑定）
        SystemTitle systemTitle = (SystemTitle) view.findViewById(R.id.system_title);
        systemTitle.setBackBtn(null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initTitle and initView use the bound view fields. initView runs before initData, so a
        // subclass's initData can already use mAdapter.
        initTitle();
        initView();
        initData();
    }

    protected void initTitle() {
        mSystemTitle.setTitle(getString(getTitleRes()));
    }

    protected void initView() {
        mAdapter = new RegistrationPeopleAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
    }

    /**
     * Empty hook; pages override it to load or apply their data.
     */
    protected void initData() {
    }

    public abstract void onBackBtnPressed();

    /**
     * 需要重新绑定的就诊人上“重新绑定”的点击；只有显示页提供
     */
    protected View.OnClickListener getRebindListener() {
        return null;
    }

    public PersonModel getData() {
        // Needs an arguments bundle on the fragment; returns null until a model has been stored.
        return getArguments().getParcelable(KEY_PERSON_MODEL);
    }

    public void setData(PersonModel data) {
        // Writing into the arguments keeps the model with the fragment, so it is handed on when
        // the fragment is recreated.
        getArguments().putParcelable(KEY_PERSON_MODEL, data);
    }

    /**
     * 保存新的数据并刷新说明和空页面；列表由各页随后填入
     */
    public void refreshUI(PersonModel personModel) {
        // The model must be stored first, because initInstruction and getRegistrationPeopleList
        // both read it back through getData.
        setData(personModel);
        initInstruction();
        // An empty list shows the empty view and hides the list. This includes a null model or a
        // null person array.
        if (getRegistrationPeopleList().isEmpty()) {
            showEmptyDataView();
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    public List<Person> getRegistrationPeopleList() {
        PersonModel data = getData();
        // Returns the immutable empty list rather than null, so callers can loop without checks
        // but cannot add to it.
        if (data == null || data.getPerson_array() == null) {
            return Collections.emptyList();
        }
        return data.getPerson_array();
    }

    /**
     * 选中的卡id，以逗号分隔；没有选中时为空串
     */
    public String getSelectedCardIds() {
        // Example: cards 11 (selected), 12 and 21 (selected) give "11,21". A comma is added only
        // once ids is non-empty, so there is no leading or trailing comma; if nothing is selected
        // the result is "".
        StringBuilder ids = new StringBuilder();
        for (Person person : getRegistrationPeopleList()) {
            for (RegistrationCard card : getCards(person)) {
                if (card.isSelected()) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(card.getCard_id());
                }
            }
        }
        return ids.toString();
    }

    /**
     * Changes the model objects in place; the list is not redrawn here.
     */
    protected void clearCardSelectedStatus() {
        for (Person person : getRegistrationPeopleList()) {
            for (RegistrationCard card : getCards(person)) {
                card.setSelected(false);
            }
        }
    }

    /**
     * Like clearCardSelectedStatus, works in place and does not refresh the list.
     */
    protected void clearPersonSelectedStatus() {
        for (Person person : getRegistrationPeopleList()) {
            person.setSelected(false);
        }
    }

    protected void initInstruction() {
        // Hidden when the model's instruction is null or empty; a model must already be stored.
        String instruction = getData().getInstruction();
        mInstructionView.setText(instruction);
        mInstructionView.setVisibility(TextUtils.isEmpty(instruction) ? View.GONE : View.VISIBLE);
    }

    protected void showEmptyDataView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    public void showProgress() {
        showLoadingView(getView());
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void showErrorResponsePrompt(String msg) {
        ToastUtil.getInstance(mActivity).promptServerError(msg);
    }

    /**
     * 就诊人总是展开，点击不收起
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returns true to mark the tap as handled; pages that react to card taps override this.
        return true;
    }

    private static List<RegistrationCard> getCards(Person person) {
        // Treats a null card list as empty; getChildrenCount and getChild both go through this.
        return person.getCard_info() == null ? Collections.<RegistrationCard>emptyList() : person.getCard_info();
    }

    private int getTitleRes() {
        // The first matching instanceof check decides, and any other page gets the general people
        // title.
        if (this instanceof DeleteRegistrationPeopleFragment) {
            return R.string.registration_delete_title;
        } else if (this instanceof SetDefaultRegistrationCardFragment) {
            return R.string.registration_set_default_title;
        } else if (this instanceof SelectRegistrationCardsFragment) {
            return R.string.registration_select_card_title;
        } else if (this instanceof SelectRegistrationPeopleFragment) {
            return R.string.registration_select_people_title;
        }
        return R.string.registration_people_title;
    }

    /**
     * PersonItemView的显示方式：显示页可重新绑定(0)，选择就诊人页显示选择图标(2)，其它页都不显示(1)
     */
    private int getPersonStatus() {
        if (this instanceof DisplayRegistrationPeopleFragment) {
            return 0;
        }
        // Example: a select-people page is not the display page, so it gets 2; a delete page gets
        // 1.
        return this instanceof SelectRegistrationPeopleFragment ? 2 : 1;
    }

    /**
     * RegistrationCardItemView的显示方式：删除页多选(4)，设置默认页单选并标明默认(3)，选择卡页单选(1)，
     * 显示页(0)和选择就诊人页(2)不显示选择
     */
    private int getCardStatus() {
        // Example: a set-default page fails the delete check and gets 3; a page matching none of
        // the four classes gets 0.
        if (this instanceof DeleteRegistrationPeopleFragment) {
            return 4;
        } else if (this instanceof SetDefaultRegistrationCardFragment) {
            return 3;
        } else if (this instanceof SelectRegistrationCardsFragment) {
            return 1;
        }
        return this instanceof SelectRegistrationPeopleFragment ? 2 : 0;
    }

    /**
     * 就诊人为组、其就诊卡为子项；没有卡号的卡用虚拟卡视图。条目视图离开窗口时会解除绑定，所以每次新建。
     */
    protected class RegistrationPeopleAdapter extends BaseExpandableListAdapter {
        /**
         * The adapter's own list, filled only through alertData.
         */
        private final List<Person> mList = new ArrayList<>();

        public void alertData(List<Person> list) {
            // Copies the references, so later changes to the caller's list do not change the rows;
            // the Person and card objects themselves are shared.
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
            // Expanding after notifyDataSetChanged opens every group, and because onGroupClick
            // returns true they stay open.
            for (int i = 0; i < mList.size(); i++) {
                mListView.expandGroup(i);
            }
        }

        @Override
        public int getGroupCount() {
            return mList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getCards(mList.get(groupPosition)).size();
        }

        @Override
        public Person getGroup(int groupPosition) {
            return mList.get(groupPosition);
        }

        @Override
        public RegistrationCard getChild(int groupPosition, int childPosition) {
            return getCards(mList.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions, which is why hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Person person = getGroup(groupPosition);
            // Builds a new view on each call and ignores convertView. The rebind listener is null
            // unless a page overrides getRebindListener.
            PersonItemView view = new PersonItemView(mActivity, person, getPersonStatus(), getRebindListener());
            view.setPerson(person);
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            RegistrationCard card = getChild(groupPosition, childPosition);
            // Cards flagged as virtual get the virtual-card view; both views take the same card
            // status value.
            if (card.isVirtualCard()) {
                VirtualRegistrationCardItemView view = new VirtualRegistrationCardItemView(mActivity, card, getCardStatus());
                view.setVirtualRegistrationCard(card);
                return view;
            }
            RegistrationCardItemView view = new RegistrationCardItemView(mActivity, card, getCardStatus());
            view.setRegistrationCard(card);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
