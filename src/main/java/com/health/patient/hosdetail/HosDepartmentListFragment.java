/*
 * Reads the hospital id and origin from its arguments and requests departments through
 * HospitalDetailPresenterImpl, using a request type derived from the origin by
 * HosDepartmentFragment. It flattens the answer's category array into one adapter list of header
 * and department rows. The fragment is the presenter's view, so loading, errors and the department
 * answer all come back here.
 */
package com.health.patient.hosdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.DepartmentModel;
import com.evtario.patientbase.bean.Departments;
import com.galberex.center.R;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.app.BaseFragment;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.Collections;
import java.util.List;

/**
 * One-column department list: a header row per category (id -1) followed by its departments with
 * their appointment numbers. A department tap opens its doctor list, as HosDepartmentFragment does.
 */
public class HosDepartmentListFragment extends BaseFragment implements HospitalDetailView {

    private String mHospital_id;
    private String mFromType;
    private View mView;
    private DepartmentListAdapter mAdapter;

    /**
     * Both values are stored as arguments rather than fields, so they are still there when the
     * system re-creates the fragment; fromtype may be null.
     */
    public static HosDepartmentListFragment newInstance(String id, String fromtype) {
        HosDepartmentListFragment newFragment = new HosDepartmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id", id);
        bundle.putString("from_type", fromtype);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, so the fragment must be built through newInstance; without
        // arguments this line throws.
        mHospital_id = getArguments().getString("hospital_id");
        mFromType = getArguments().getString("from_type");
        mView = inflater.inflate(R.layout.fragment_department_list_2, container, false);
        ListView listView = (ListView) mView.findViewById(R.id.department_list);
        mAdapter = new DepartmentListAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(mItemClickListener);
        // The presenter is not kept; its request callbacks hold this fragment as the view, and the
        // true flag shows the loading view over mView until the answer arrives.
        new HospitalDetailPresenterImpl(this, mActivity)
                .getHospitalDepartment(HosDepartmentFragment.getDepartmentRequestType(mFromType), mHospital_id, true);
        return mView;
    }

    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast holds because getView only returns DepartmentItemViewV2 rows.
            DepartmentInfo info = ((DepartmentItemViewV2) view).getDepartment();
            // Header rows get id -1 in setCategories, so tapping a category title does nothing.
            if (info.getId() == -1) {
                return;
            }
            Bundle bd = new Bundle();
            // Origin to from_type: null or empty gives 2, "from_appointment" gives 4,
            // "from_current_appointment" gives 5. Any other string leaves from_type out of the
            // bundle.
            if (StringUtil.isEmpty(mFromType)) {
                bd.putInt("from_type", 2);
            } else if (TextUtils.equals(mFromType, "from_appointment")) {
                bd.putInt("from_type", 4);
            } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                bd.putInt("from_type", 5);
            }
            HosDepartmentFragment.gotoDoctorList(mActivity, bd, info, mHospital_id);
        }
    };

    @Override
    public void showProgress() {
        showLoadingView(mView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshHosDepartment(String result) {
        // The data object is serialised back to text and parsed into DepartmentModel; a null model
        // is handled in the next step.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DepartmentModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), DepartmentModel.class);
        // A missing category array, like an empty one, empties the list.
        mAdapter.setCategories(model == null || model.getDepartment_array() == null
                ? Collections.<Departments>emptyList() : model.getDepartment_array());
    }

    /**
     * This fragment never requests hospital info, so this callback has nothing to do.
     */
    @Override
    public void refreshHosDetailInfo(String result) {
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    private class DepartmentListAdapter extends MyBaseAdapter<DepartmentInfo> {

        DepartmentListAdapter() {
            super(mActivity);
        }

        /**
         * Example: categories A with two departments and B with a null list give four rows: A
         * header, department, department, B header. A category always gets its header, even when
         * it has no departments.
         */
        void setCategories(List<Departments> categories) {
            // The list is replaced rather than appended to, so loading again does not show
            // departments twice.
            mList.clear();
            for (Departments category : categories) {
                DepartmentInfo header = new DepartmentInfo();
                header.setId(-1);
                header.setName(category.getName());
                mList.add(header);
                if (category.getDepartment_list() != null) {
                    mList.addAll(category.getDepartment_list());
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound to the new item in place; otherwise a fresh row view is
            // built.
            if (convertView instanceof DepartmentItemViewV2) {
                ((DepartmentItemViewV2) convertView).setDepartment(getItem(position));
                return convertView;
            }
            return new DepartmentItemViewV2(mContext, getItem(position));
        }
    }
}
