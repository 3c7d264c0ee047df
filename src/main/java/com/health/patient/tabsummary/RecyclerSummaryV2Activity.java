/*
 * Adds a top-doctors card to the summary home screen. Each data sync loads the hospital's
 * first-page data and, until a doctor list has been shown, also requests the top doctors. When a
 * non-empty list arrives, it builds one list card and reloads the list view with all cards. The
 * card's rows open the doctor detail screen and its action opens doctor search. The mHasTopDoctors
 * flag links these steps, so the card is added at most once per activity.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dexafree.materialList.card.Action;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ViewAction;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.doctortop.DoctorTop5Presenter;
import com.health.patient.doctortop.DoctorTop5PresenterImpl;
import com.health.patient.doctortop.DoctorTop5View;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;

/**
 * 带有5大名医的主页面V2版
 */
public class RecyclerSummaryV2Activity extends RecyclerSummaryActivity implements DoctorTop5View {
    private static final String TAG = RecyclerSummaryV2Activity.class.getSimpleName();
    private DoctorTop5Presenter mDoctorTop5Presenter;
    /**
     * Set only after a non-empty doctor list has become a card; it stops further top-doctor
     * requests and blocks a second card.
     */
    private boolean mHasTopDoctors;
    private final Action action = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    gotoSearchDoctorUI();
                }
            });
    private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows that are not doctor item views are ignored, because only those carry the doctor
            // to open.
            if (MyDoctorItemView.class.isInstance(view)) {
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                // The report gets the previous click time, then mLastTime moves to now so the next
                // report measures from this click.
                StatisticsUtils.reportSummaryClickEvent(RecyclerSummaryV2Activity.this, "StarDoctor_Avatar", mLastTime);
                mLastTime = System.currentTimeMillis();
                Bundle bd = IntentUtils.encodeDoctorBundle(item);
                Intent intent = new Intent();
                intent.putExtras(bd);
                intent.setClass(RecyclerSummaryV2Activity.this, DoctorDetailActivity.class);
                startActivity(intent);
            } else {
                Logger.d(TAG, "do nothing");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so it already exists if syncData runs during the base
        // class setup.
        mDoctorTop5Presenter = new DoctorTop5PresenterImpl(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void syncData() {
        if (!StringUtil.isEmpty(mHos_guid)) {
            presenter.getPatientFirstPage(mHos_guid);
            // Skipped once a card exists; if the last reply was null or empty the flag stayed
            // false, so the request is made again on the next sync.
            if (!mHasTopDoctors) {
                mDoctorTop5Presenter.getDoctorTop5();
            }

        } else {
            Logger.e("hospital_guid is null");
        }


    }

    @Override
    public void refreshDoctorTop5(List<DoctorInfo> doctorList) {
        if (!mHasTopDoctors && doctorList != null && !doctorList.isEmpty()) {
            mHasTopDoctors = true;
            MyDoctorAdapter mDoctorAdapter = new MyDoctorAdapter(this);
            mDoctorAdapter.alertData(doctorList);
            mDoctorAdapter.setFromType(MyDoctorItemView.FROM_TYPE_TOP_DOCTOR);
            Card card = new Card.Builder(this)
                    .setTag("LIST_CARD")
                    .withProvider(new ListCardProvider())
                    .setLayout(R.layout.tg_home_list_card_layout)
                    .setTitle(com.galberex.center.R.string.label_top_doctor)
                    .setTitleResourceColor(R.color.index_bar_color)
                    .setSubtitle(com.galberex.center.R.string.label_find_doctor)
                    .setSubtitleResourceColor(com.seldafen.R.color.black_dark)
                    .setAdapter(mDoctorAdapter)
                    .addAction(R.id.action_ll, action)
                    .setOnItemClickListener(onDoctorItemClickListener)
                    .endConfig()
                    .build();
            mCardViews.add(card);
            // The list adapter is cleared and refilled from mCardViews, so the new card appears
            // after any cards already there.
            mListView.getAdapter().clearAll();
            mListView.getAdapter().addAll(mCardViews);
        }
    }
}
