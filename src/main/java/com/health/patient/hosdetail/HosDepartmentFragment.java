/*
 * Shows a hospital's departments as two linked lists: the left list holds one entry per category
 * and the right list holds the departments of the selected category. For entries other than the
 * two appointment flows, the lists are first filled from the local department tables. The
 * presenter is then asked for fresh data, which refreshHosDepartment parses into both lists and,
 * for the plain entry, writes back to the tables. The category list and the field index are shared
 * by the click listener and the refresh, so positions in the left list must match positions in
 * category. On the appointment entry a notice dialog shows a spinner until the notice presenter
 * returns its text, unless the notice was acknowledged earlier. Tapping a department opens its
 * doctor list and tapping search opens doctor search, each tagged with a numeric from_type derived
 * from the entry.
 */
package com.health.patient.hosdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentnotice.AppointmentNoticePresenter;
import com.health.patient.appointmentnotice.AppointmentNoticePresenterImpl;
import com.health.patient.appointmentnotice.AppointmentNoticeView;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.searchDoctor.DoctorSearchActivity;
import com.health.patient.view.LinearLayoutSubClass;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.DepartmentModel;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.db.DepartmentCategoryDB;
import com.evtario.patientbase.db.DepartmentInfoDB;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseFragment;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HosDepartmentFragment extends BaseFragment implements HospitalDetailView, AppointmentNoticeView {
    private HospitalDetailPresenter presenter;

    private Activity mActivity;
    private View view;
    private String mHospital_id;
    private String mFromType;
    private DepartmentAdapter mainAdapter;
    private DepartmentAdapter subAdapter;
    private LinearLayoutSubClass mLinearLayoutSubClass;
    /**
     * Categories from the database or the last server result; entry i of mainDepartments is built
     * from category.get(i), so a click position in the left list indexes this list directly.
     */
    private List<Departments> category;
    /**
     * Position of the selected category, updated on each left-list click and used to pick the
     * right list's content after a refresh.
     */
    private int index = 0;
    private final List<DepartmentInfo> mainDepartments = new ArrayList<DepartmentInfo>();
    /**
     * Not final because a left-list click replaces it with the selected category's own department
     * list.
     */
    private List<DepartmentInfo> subDepartments = new ArrayList<DepartmentInfo>();
    /**
     * Time of the previous department or search click, 0 until the first; each statistics report
     * receives this value before it is reset to the current time.
     */
    private long mLastTime;
    private Animation mLoadingAnimation;

    private AppointmentNoticePresenter mAppointmentNoticePresenter;
    private Dialog mAppointmentNoticeDialog;
    private TextView mDialogContent;
    private RelativeLayout mDialogLoading;

    /**
     * The id and entry type go into the arguments bundle, so onCreate reads them back and they are
     * still there when the system recreates the fragment.
     */
    public static HosDepartmentFragment newInstance(String id, String fromtype) {
        HosDepartmentFragment newFragment = new HosDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id", id);
        bundle.putString("from_type", fromtype);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach so later callbacks, including the adapters made in
        // onCreateView, can use the activity.
        mActivity = activity;
        super.onAttach(mActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHospital_id = getArguments().getString("hospital_id");
        mFromType = getArguments().getString("from_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_department_list, container, false);
        mLinearLayoutSubClass = (LinearLayoutSubClass) view.findViewById(R.id.linearLayoutSubClass);
        ListView mainListView = (ListView) view.findViewById(R.id.department_main_list);
        mainAdapter = new DepartmentAdapter(mActivity);
        mainListView.setAdapter(mainAdapter);
        mainListView.setOnItemClickListener(departmentSystemItemClickListener);

        ListView subListView = (ListView) view.findViewById(R.id.department_sub_list);
        subAdapter = new DepartmentAdapter(mActivity);
        subListView.setAdapter(subAdapter);
        subListView.setOnItemClickListener(departmentItemClickListener);

        View searchView = view.findViewById(R.id.department_search);
        searchView.findViewById(com.seldafen.R.id.search_ll).setOnClickListener(searchOnclickListener);

        // Both presenters get this fragment as their view, so their results come back through the
        // view methods below, such as refreshHosDepartment and showAppointmentNoticeDialog.
        presenter = new HospitalDetailPresenterImpl(this, mActivity);
        mAppointmentNoticePresenter = new AppointmentNoticePresenterImpl(this, mActivity);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.equals(mFromType, "from_appointment")) {
            // The notice is requested only on the appointment entry and only while the stored flag
            // says it was not acknowledged; the dialog's button sets that flag.
            if (!AppSharedPreferencesHelper.isNoticeOpened()) {
                showLoadingNoticeDialog();
                mAppointmentNoticePresenter.getAppointmentNotice(CommonConstantDef.API_VALUE_APPOINTMENT_NOTICE_FROM_APPOINTMENT);
            }
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            // no cached departments are shown for this type
        } else {
            // Any entry type other than the two appointment ones, including null, fills the lists
            // from the local cache so data is visible before the network result arrives.
            category = Departments.parseDepartmentCategories(DepartmentCategoryDB
                    .getInstance(mActivity).queryAll());
            if (category != null && !category.isEmpty()) {
                for (Departments item : category) {
                    // 添加主分类
                    DepartmentInfo categoryindexInfo = new DepartmentInfo();
                    // An id of -1 marks a category header; the department click handler ignores
                    // entries with that id.
                    categoryindexInfo.setId(-1);
                    categoryindexInfo.setName(item.getName());
                    mainDepartments.add(categoryindexInfo);
                }
                // Loads the departments of the category at index, which is 0 on first creation, so
                // the first category's departments are shown by default.
                final List<DepartmentInfo> departmentList = DepartmentInfo
                        .parseDepartmentList(DepartmentInfoDB.getInstance(mActivity)
                                .querybyCategoryId(String.valueOf(category.get(index).getId())));

                subDepartments.addAll(departmentList);

                mainAdapter.alertData(mainDepartments);
                subAdapter.alertData(subDepartments);
            }
        }
        // Runs for every entry type after any cached data is in place, so showProgress can tell
        // whether the loading view is needed.
        syncDepartment(true);
    }

    private void syncDepartment(boolean showProgress) {
        presenter.getHospitalDepartment(getDepartmentRequestType(mFromType), mHospital_id, showProgress);
    }

    /**
     * For example, null or any unknown value maps to the all-departments request type.
     */
    static String getDepartmentRequestType(String fromType) {
        // The request type follows the entry: the plain list, appointment or the current-appointment
        // flow.
        String type = CommonConstantDef.API_VALUE_HOSPITAL_DEPARTMENT_FROM_ALL;
        if (TextUtils.equals(fromType, "from_appointment")) {
            type = CommonConstantDef.API_VALUE_HOSPITAL_DEPARTMENT_FROM_APPOINTMENT;
        } else if (TextUtils.equals(fromType, "from_current_appointment")) {
            type = CommonConstantDef.API_VALUE_HOSPITAL_DEPARTMENT_FROM_CURRENT_APPOINTMENT;
        }
        return type;
    }

    /**
     * Opens the department's doctor list with the entry's from_type already in bd.
     */
    static void gotoDoctorList(Activity activity, Bundle bd, DepartmentInfo info, String hospitalId) {
        bd.putString("department_name", info.getName());
        bd.putString("department_id", String.valueOf(info.getId()));
        bd.putString("hospital_id", hospitalId);
        bd.putString("intent_title", info.getName());
        Intent intent = new Intent(activity, DoctorListTabActivity.class);
        intent.putExtras(bd);
        // The intent returned here replaces the original one and is the one that gets started.
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        activity.startActivity(intent);
    }

    AdapterView.OnItemClickListener departmentSystemItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mLinearLayoutSubClass.beginScroll();
            mainAdapter.setSelectedIndex(position);
            mainAdapter.notifyDataSetInvalidated();

            // The right list is replaced only when the category has a department list; otherwise
            // it keeps its current content while index still moves to the new position.
            if (category.get(position).getDepartment_list() != null) {
                subDepartments = category.get(position).getDepartment_list();
                subAdapter.alertData(subDepartments);
            }
            index = position;
        }
    };

    AdapterView.OnItemClickListener departmentItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.i("GX", position + "");
            // Only rows that are DepartmentItemView carry a DepartmentInfo; clicks on other row
            // views do nothing.
            if (DepartmentItemView.class.isInstance(view)) {
                DepartmentItemView itemView = (DepartmentItemView) view;
                final DepartmentInfo info = itemView.getDepartment();
                if (info != null && info.getId() != -1) {
                    Bundle bd = new Bundle();
                    // from_type becomes 2 for the plain entry, 4 for appointment and 5 for current
                    // appointment; any other non-empty value opens the doctor list with no
                    // from_type and no statistics report.
                    if (StringUtil.isEmpty(mFromType)) {
                        StatisticsUtils.reportViewDepartmentEvent(mActivity, mLastTime);
                        bd.putInt("from_type", 2);
                    } else if (TextUtils.equals(mFromType, "from_appointment")) {
                        StatisticsUtils.reportViewRegisterDepartmentEvent(mActivity, mLastTime);
                        bd.putInt("from_type", 4);
                    } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                        StatisticsUtils.reportViewClinicDepartmentEvent(mActivity, mLastTime);
                        bd.putInt("from_type", 5);
                    }
                    // Reset after the report so the next report receives this click's time.
                    mLastTime = System.currentTimeMillis();
                    gotoDoctorList(mActivity, bd, info, mHospital_id);
                }
            }
        }
    };

    @Override
    public void showProgress() {
        // The loading view appears only when neither list has data, so a refresh over cached
        // departments runs without covering them.
        if (subDepartments.isEmpty() && mainDepartments.isEmpty()) {
            showLoadingView(view);
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshHosDepartment(String result) {
        // Expects a JSON object whose "data" member holds the department model fields.
        JSONObject json = JSONObject.parseObject(result);
        json = json.getJSONObject("data");
        DepartmentModel departmentModel = JSonUtils.parseObjectWithoutException(
                json.toJSONString(),
                DepartmentModel.class);

        // A null model returns before the lists are cleared, so the cached or previous lists stay
        // on screen.
        if (departmentModel == null) {
            Logger.e("refreshHosDepartment, invalid department model result = " + result);
            return;
        }

        // Both lists are rebuilt from scratch; with a null or empty category array they stay empty
        // and the adapters receive empty lists.
        mainDepartments.clear();
        subDepartments.clear();
        final List<DepartmentInfo> departmentList;
        category = departmentModel.getDepartment_array();
        if (category != null && !category.isEmpty()) {
            for (Departments item : category) {
                DepartmentInfo categoryindexInfo = new DepartmentInfo();
                categoryindexInfo.setId(-1);
                categoryindexInfo.setName(item.getName());
                mainDepartments.add(categoryindexInfo);

                // Departments are written to the local database only for the plain entry, the same
                // entry that reads the cache on startup. So is the category table below.
                if (StringUtil.isEmpty(mFromType)) {
                    DepartmentInfoDB.getInstance(mActivity).insertDepartmentList(
                            item.getId(), item.getDepartment_list());
                }
            }
            // This reuses the index selected before the refresh, or the first category when the
            // new result has fewer categories than that index.
            if (index >= category.size()) {
                index = 0;
                mainAdapter.setSelectedIndex(index);
            }
            departmentList = category.get(index).getDepartment_list();
            if (departmentList != null) {
                subDepartments.addAll(departmentList);
            }

            if (StringUtil.isEmpty(mFromType)) {
                DepartmentCategoryDB.getInstance(mActivity).insertDepartmentCategoryList(category);
            }
        } else {
            Logger.e("refreshHosDepartment, invalid department model result = " + result);
        }
        // Runs on both branches, so the adapters always receive the rebuilt lists.
        mainAdapter.alertData(mainDepartments);
        subAdapter.alertData(subDepartments);
    }

    @Override
    public void setHttpException(String error) {
        // Server or network errors are only shown as a toast; the lists keep whatever they held.
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    private final View.OnClickListener searchOnclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            StatisticsUtils.reportSearchDoctorEvent(mActivity, mLastTime);
            mLastTime = System.currentTimeMillis();
            Intent intent = new Intent(mActivity, DoctorSearchActivity.class);
            Bundle bundle = new Bundle();
            // Both appointment entries send from_type 4 to the search screen; the plain entry
            // sends an empty bundle.
            if (TextUtils.equals(mFromType, "from_appointment") || TextUtils.equals(mFromType, "from_current_appointment")) {
                bundle.putInt("from_type", 4);
            }
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }
    };

    @Override
    public void refreshHosDetailInfo(String result) {
    }

    @Override
    public void showAppointmentNoticeDialog(String result) {
        // Returns when the dialog was never built, has been closed by its button, or the fragment
        // is detached, so a late response after the notice was closed changes nothing; getString
        // below needs an attached fragment.
        if (mAppointmentNoticeDialog == null || !mAppointmentNoticeDialog.isShowing() || !isAdded()) {
            return;
        }

        if (!TextUtils.isEmpty(result)) {
            JSONObject json = JSONObject.parseObject(result);
            json = json.getJSONObject("data");
            // The spinner is replaced by text only when notice_array exists; otherwise the dialog
            // keeps spinning until the button is pressed.
            JSONArray array = json.getJSONArray("notice_array");
            if (array != null) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < array.size(); i++) {
                    // Each notice is formatted with its 1-based number, so the second item uses 2
                    // and array.getString(1); the joined string is rendered as HTML.
                    sb.append(String.format(getString(R.string.appointment_prompt_dialog_item), (i + 1), array.getString(i)));
                }
                mLoadingAnimation.cancel();
                mDialogLoading.setVisibility(View.GONE);
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(Html.fromHtml(sb.toString()));
            }
        }
    }

    public void showLoadingNoticeDialog() {
        // Nothing is built while the fragment is detached, since getActivity is needed for the
        // inflater.
        if (!isAdded()) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.appointment_notice_dialog, null);
        TextView title = (TextView) view.findViewById(com.health.im.R.id.tv_title);
        // The title depends on the entry; for other entry types the layout's default text stays.
        if (TextUtils.equals(mFromType, "from_appointment")) {
            title.setText(R.string.appointment_prompt_dialog_title);
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            title.setText(R.string.guahao_prompt_dialog_title);
        }
        mDialogContent = (TextView) view.findViewById(com.health.im.R.id.tv_msg);

        mDialogLoading = (RelativeLayout) view.findViewById(com.health.im.R.id.loading_rl);
        ImageView loadingAnimView = (ImageView) view.findViewById(com.health.im.R.id.loading_ani_iv);
        // The animation is loaded once and reused on later calls.
        if (mLoadingAnimation == null) {
            mLoadingAnimation = AnimationUtils.loadAnimation(mActivity, com.health.im.R.anim.rotate_loading);
        }
        loadingAnimView.setAnimation(mLoadingAnimation);
        loadingAnimView.startAnimation(mLoadingAnimation);

        TextView button = (TextView) view.findViewById(com.health.im.R.id.btn);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mLoadingAnimation.cancel();
                mAppointmentNoticeDialog.dismiss();
                // Each entry has its own acknowledged flag, so acknowledging one notice does not
                // suppress the other.
                if (TextUtils.equals(mFromType, "from_appointment")) {
                    AppSharedPreferencesHelper.setNoticeOpened(true);
                } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                    AppSharedPreferencesHelper.setCurrentNoticeOpened(true);
                }
            }
        });

        // The dialog is built only once; it can't be closed by touching outside or by back, so the
        // button is the only way for the user to dismiss it.
        if (mAppointmentNoticeDialog == null) {
            mAppointmentNoticeDialog = new Dialog(mActivity, com.health.im.R.style.commonDialog);
            mAppointmentNoticeDialog.onWindowAttributesChanged(mAppointmentNoticeDialog.getWindow().getAttributes());
            mAppointmentNoticeDialog.setCanceledOnTouchOutside(false);
            mAppointmentNoticeDialog.setCancelable(false);
            mAppointmentNoticeDialog.setContentView(view);
            WindowManager.LayoutParams lp = mAppointmentNoticeDialog.getWindow().getAttributes();
            DisplayMetrics metric = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            float density = metric.density;
            // Width is 270 density-independent pixels; on a screen with density 2.0 that is 540
            // pixels.
            lp.width = (int) (270 * density);
            mAppointmentNoticeDialog.getWindow().setAttributes(lp);
        }
        mAppointmentNoticeDialog.show();
    }

    @Override
    public void onDestroy() {
        // The notice can't be cancelled, so it is closed with the screen instead of leaking.
        if (mAppointmentNoticeDialog != null) {
            mAppointmentNoticeDialog.dismiss();
        }
        super.onDestroy();
    }
}
