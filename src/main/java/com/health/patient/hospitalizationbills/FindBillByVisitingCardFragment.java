/*
 * Lets the user pick a visiting card or a person, then starts an inpatient-list query on the
 * hosting activity. The input panel opens either a card list or a people screen, depending on a
 * config flag. Choices come back as events on the main thread and fill the card id, the person id
 * and the name field. After the activity is created, the presenter loads a default card into the
 * same fields. The query button checks that the required id is present before calling the
 * activity's query. The activity is reached through a weak reference that onAttach sets only for a
 * QueryHospitalizationBillActivity.
 */
package com.health.patient.hospitalizationbills;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.ToastUtil;

import java.lang.ref.WeakReference;

public class FindBillByVisitingCardFragment extends BaseFragment implements DefaultRegistrationCardView{

	private EditText patient;
	/**
	 * Sent as the card id with the query. It comes from a chosen card, from a chosen person's
	 * first non-virtual card, or from the default card, and it may stay null.
	 */
	private String mCardId;
	/**
	 * Sent as the person id with the query. Card-only mode clears it when the query button is
	 * pressed.
	 */
	private String mPersonId;
	/**
	 * Time of the previous query click, passed to the statistics report and then updated. It is 0
	 * until the first click.
	 */
	private long mLastTime;
    private View mRootView;
    /**
     * Set true only when the chosen person has nothing but virtual cards, and it blocks the query
     * in people mode. Picking another person or loading the default card resets it.
     */
    private boolean isSelectedVirtualCard = false;
    /**
     * Read from the activity config in onViewCreated. When true, only mCardId matters; when false,
     * a person is required.
     */
    private boolean mOnlyShowCard;
	@BindView(R.id.prompt_text_view) TextView mPromptView;


	/**
	 * Held weakly so the fragment does not keep the activity alive. When it is null or cleared,
	 * the query click does nothing beyond the statistics report.
	 */
	private WeakReference<QueryHospitalizationBillActivity> mActivityWeakReference;
	private DefaultRegistrationCardPresenter mDefaultRegistrationCardPresenter;

	/**
	 * The bundle becomes the arguments, and onViewCreated reads "from_type" from it with no null
	 * check, so the bundle must be non-null.
	 */
	static FindBillByVisitingCardFragment newInstance(Bundle bundle){
		FindBillByVisitingCardFragment fragment = new FindBillByVisitingCardFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof QueryHospitalizationBillActivity) {
            mActivityWeakReference = new WeakReference<>((QueryHospitalizationBillActivity) activity);
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_find_bill_visiting, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        // Starts the selection screen with no result code; the choices are handled as events in
        // onEventMainThread.
        mRootView.findViewById(R.id.input_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from_type", "from_my_bill");
                Intent intent ;
                // mOnlyShowCard is assigned further down in onViewCreated, but that happens before
                // any click can run, so the value read here is current.
                if (mOnlyShowCard) {
                    intent = new Intent(getActivity(), RegistrationCardListActivity.class);
                } else {
                    bundle.putInt("type", RegistrationPeopleActivity.TYPE_SELECT_PEOPLE);
                    intent = new Intent(getActivity(), RegistrationPeopleActivity.class);
                }

                // Passes the current card id under "registerCard_info"; this is skipped while no
                // card is known.
                if (mCardId != null) {
                    RegistrationCard registrationCard = new RegistrationCard();
                    registrationCard.setCard_id(mCardId);
                    bundle.putParcelable("registerCard_info", registrationCard);
                }

                // The people screen preselects a person under the same key; the card list keeps the card.
                if (mPersonId != null && !mOnlyShowCard) {
                    Person person = new Person();
                    person.setId(mPersonId);
                    bundle.putParcelable("registerCard_info", person);
                }

                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
		patient = (EditText) mRootView.findViewById(R.id.patient);
		TextView textView = (TextView)mRootView.findViewById(com.health.im.R.id.query);
        // from_type decides the button label, whether clicks are reported to statistics, and which
        // prompt text is shown.
        final String fromType = getArguments().getString("from_type");
		if (TextUtils.equals(CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM, fromType)) {
			textView.setText(R.string.dialog_btn_appointment);
		}
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Questionnaire queries are not reported. Other reports receive the previous click
                // time, so the first report gets 0 and each later one gets the time of the click
                // before it.
                if (!TextUtils.equals("inpatient_questionnaire", fromType)) {
                    StatisticsUtils.reportMedicalBillQuery(mActivity, mLastTime);
                    mLastTime = System.currentTimeMillis();
                }

                QueryHospitalizationBillActivity activity = mActivityWeakReference == null ? null : mActivityWeakReference.get();
                if (activity != null) {
                    // Card-only mode drops the person id, so the query goes by card id alone; an
                    // empty card id stops the query and shows a prompt.
                    if (mOnlyShowCard) {
                        mPersonId = null;
                        if (TextUtils.isEmpty(mCardId)) {
                            activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_visiting));
                            return ;
                        }
                    } else {
                        // People mode requires a person. The card id may be null, for example for
                        // a person with only virtual cards, and that case is stopped by the flag
                        // check below.
                        if (TextUtils.isEmpty(mPersonId))  {
                            activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_visiting));
                            return;
                        }
                        if (isSelectedVirtualCard) {
                            showNoReallyCardDialog();
                            return ;
                        }
                    }

                    // The remaining query fields are passed as empty strings.
                    activity.query(CommonConstantDef.API_VALUE_GET_INPATIENT_LIST_WITH_CARD, mCardId, mPersonId, "", "", "", "");
				}
			}
		});

        mDefaultRegistrationCardPresenter = new DefaultRegistrationCardImpl(getActivity(), this);
        // The config is matched by substring, so any config text that contains "OnlyShowCard"
        // turns on card-only mode.
        mOnlyShowCard = PatientUtil.getActivityConfigs(mActivity, "RegistrationCardListStyle").contains("OnlyShowCard");
		initPromptView(fromType);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so the presenter built there normally exists
        // by now.
        if (mDefaultRegistrationCardPresenter != null) {
            mDefaultRegistrationCardPresenter.getDefaultRegistrationCard();
        }
	}

    @Override
    public void onEventMainThread(Object object) {
        // Card and person events change state only when their payload is non-null; every other
        // event goes to the base class.
        if (object instanceof SelectVisitCardEvent) {
            RegistrationCard registrationCard = ((SelectVisitCardEvent) object).mCard;
            if (registrationCard != null) {
                handleRegisterCard(registrationCard);
            }
        } else if (object instanceof SelectPersonEvent) {
            Person person = ((SelectPersonEvent) object).mPerson;
            if (person != null) {
                handleRegisterPeople(person);
            }
        } else {
            super.onEventMainThread(object);
        }
    }

    private void handleRegisterCard(RegistrationCard registrationCard) {
        if (registrationCard != null) {
            // The ids are taken only when the card has a name and the view exists. A nameless card
            // keeps the previous ids but can still raise the no-card dialog.
            if (!TextUtils.isEmpty(registrationCard.getName()) && patient != null) {
                patient.setText(registrationCard.getName());
                mCardId = registrationCard.getCard_id();
                mPersonId = registrationCard.getPerson_id();
            }

            // A card with an empty card number counts as not a real card; the virtual-card flag is
            // left unchanged here.
            if (TextUtils.isEmpty(registrationCard.getCard_no())) {
                showNoReallyCardDialog();
            }
        }
    }

    private void handleRegisterPeople(Person person) {
        if (person != null) {
            // The person id is stored even when no name is shown; the virtual-card flag is reset
            // on every person chosen. The person's first card with a card number replaces the
            // default card, since the exam request sends only the card id.
            mPersonId = person.getId();
            mCardId = null;
            if (person.getCard_info() != null) {
                for (RegistrationCard card : person.getCard_info()) {
                    if (!card.isVirtualCard()) {
                        mCardId = card.getCard_id();
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(person.getPatient_name()) && patient != null) {
                patient.setText(person.getPatient_name());
            }
            if (person.isOnlyHaveVirtualCard()) {
                isSelectedVirtualCard = true;
                showNoReallyCardDialog();
            } else {
                isSelectedVirtualCard = false;
            }
        }
    }

    private void showNoReallyCardDialog() {
        // Shows nothing when the activity is gone or is of another type.
        QueryHospitalizationBillActivity activity = mActivityWeakReference == null ? null : mActivityWeakReference.get();
        if (activity != null) {
            activity.showVerificationDialog(getString(R.string.dialog_hospitalization_no_visiting));
        }
    }

    @Override
    public void showProgress() {
        // Uses mRootView, so this needs onViewCreated to have run.
        showLoadingView(mRootView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshDefaultRegistrationCardSuccess(String response) {
        JSONObject jsonObject = JSONObject.parseObject(response);
        JSONObject dataObject = jsonObject.getJSONObject("data");
        if (dataObject != null) {
            RegistrationCard registrationCard = JSonUtils.parseObjectWithoutException(dataObject.toJSONString(), RegistrationCard.class);
            if (registrationCard != null && patient != null){
                mCardId = registrationCard.getCard_id();
                mPersonId = registrationCard.getPerson_id();
                patient.setText(registrationCard.getName());
                isSelectedVirtualCard = false;
            }
        }
    }

    @Override
    public void refreshDefaultRegistrationCardFailure(String msg) {
        // The error toast is skipped once the fragment is detached.
        if (!isDetached()) {
            ToastUtil.getInstance(getActivity()).makeText(msg);
        }
    }

    /**
     * Maps from_type to the prompt text. Any other value, including null, falls back to the
     * general hospitalization prompt.
     */
    private void initPromptView(String type) {
		int resId;
        if (TextUtils.equals(type, "inpatient_bill")) {
            resId = R.string.inpatient_bill_prompt;
        } else if (TextUtils.equals(type, "inpatient_detail")) {
            resId = R.string.inpatient_detail_prompt;
        } else if (TextUtils.equals(type, "inpatient_questionnaire")) {
            resId = R.string.inpatient_questionnaire_prompt;
        } else {
			resId = R.string.hospitalization_prompt;
        }
		if (mPromptView != null) {
            mPromptView.setText(resId);
        }
	}
}
