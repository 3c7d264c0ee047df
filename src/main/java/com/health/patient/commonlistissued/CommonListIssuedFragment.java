/*
 * Fetches the entries under an id path from the server and lists them. It switches to a prompt
 * view when offline, when the answer is empty or when the request fails. A PageStatusReloadEvent
 * delivered to onEventMainThread runs the same load again. Taps go to the optional callback and
 * then open a web page or a deeper column, whose id path is the current one with the entry's id
 * appended.
 */
package com.health.patient.commonlistissued;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.adapter.CommonListItemAdapter;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.app.BaseFragment;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

/**
 * The entries of one column of the hospital's common list, by id path ("" is the root). A tap is
 * first handed to the host's callback; an entry with a url opens in the web view, any other entry
 * but type 4 (the host's hospital info) opens its own column.
 */
public class CommonListIssuedFragment extends BaseFragment {

    public interface IHandleCommonListIssuedCallback {
        void onHandleCommonListIssued(CommonList commonlist);
    }

    /**
     * Entries of this type open no new page from here; only the callback sees them.
     */
    private static final int TYPE_HOSPITAL_INFO = 4;

    private String mIdPath;
    private int mType;
    private IHandleCommonListIssuedCallback mCallback;
    private View mView;
    private ListView mListView;
    private PageNullOrErrorView mPromptView;
    private CommonListItemAdapter mAdapter;

    public static CommonListIssuedFragment newInstance(String idPath, int type) {
        CommonListIssuedFragment fragment = new CommonListIssuedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id_path", idPath);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setHandleCommonListIssuedCallback(IHandleCommonListIssuedCallback callback) {
        mCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read on each view creation, so a recreated view lists the same column.
        mIdPath = getArguments().getString("id_path");
        mType = getArguments().getInt("type");
        mView = inflater.inflate(R.layout.fragment_common_list_issued, container, false);
        mListView = (ListView) mView.findViewById(R.id.common_list_issued_list);
        mPromptView = (PageNullOrErrorView) mView.findViewById(com.seldafen.R.id.page_status_view);
        mAdapter = new CommonListItemAdapter(mActivity, R.layout.common_list_issued_item);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClickListener);
        loadData();
        return mView;
    }

    private void loadData() {
        // Offline, no request is made: the prompt shows the no-internet state and the list stays
        // hidden until a reload event.
        if (!Utils.isNetworkAvailable(mActivity)) {
            PageNullOrErrorView.showNoInternetView(mPromptView);
            mListView.setVisibility(View.GONE);
            return;
        }
        showLoadingView(mView);
        new EvtarioHttpRequestUtil(mActivity).getCommonListIssued(mIdPath, mType, new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                dismissLoadingView();
                // The entries come from the items array inside data of the response body.
                JSONObject data = JSONObject.parseObject(body).getJSONObject("data");
                // Clearing first makes a reload replace the list rather than append to it.
                mAdapter.clear();
                mAdapter.addAll(data.getJSONArray("items").toJavaList(CommonList.class));
                // An answer with no items shows the empty prompt in place of the list.
                if (mAdapter.isEmpty()) {
                    PageNullOrErrorView.showResponseNullDataView(mPromptView, getString(R.string.common_list_issued_empty));
                    mListView.setVisibility(View.GONE);
                } else {
                    PageNullOrErrorView.hide(mPromptView, mListView);
                }
            }

            @Override
            public boolean onFailure(int code, String msg) {
                dismissLoadingView();
                PageNullOrErrorView.showResponseErrorView(mPromptView);
                mListView.setVisibility(View.GONE);
                return true;
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            loadData();
        }
    }

    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommonList item = mAdapter.getItem(position);
            // The callback runs before navigation and cannot stop it, so a tapped entry with a url
            // is still opened here.
            if (mCallback != null) {
                mCallback.onHandleCommonListIssued(item);
            }
            if (!TextUtils.isEmpty(item.getUrl())) {
                PatientUiUtils.gotoWebViewActivity(mActivity, item.getName(), item.getUrl());
            } else if (TYPE_HOSPITAL_INFO != item.getType()) {
                // Builds the child path: at the root (mIdPath "" or null), item "12" gives "12";
                // under "12", item "34" gives "12/34". The new page gets the entry's own type, and
                // its name as the title.
                String idPath = TextUtils.isEmpty(mIdPath) ? item.getId() : mIdPath + "/" + item.getId();
                IntentUtils.gotoCommonListIssued(mActivity, idPath, item.getType(), item.getName());
            }
        }
    };
}
