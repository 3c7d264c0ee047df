/*
 * Lets a patient search inpatient records with up to two configured search forms shown as pager
 * tabs, or with a scanned code, and routes each search by the "from_type" extra. onCreate sets up
 * the tab views, then the pager and its configuration list, then the title, and then creates
 * either the exam presenter or the bill presenter. Every search goes through query, which caches
 * the search fields and then calls the bill presenter, opens a web page with the fields as URL
 * parameters, or calls the exam presenter. The bill presenter's success callback reads the cached
 * fields to fill the bill screen's bundle, so they always reflect the latest query.
 */
package com.health.patient.hospitalizationbills;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.inpatientappoinment.InpatientAppoinmentActivity;
import com.health.patient.util.PatientUtil;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.view.showtipsview.ShowTipsBuilder;
import com.evtario.appbase.view.showtipsview.ShowTipsView;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenter view contracts, but onCreate creates only one presenter, chosen by
 * from_type.
 */
public class QueryHospitalizationBillActivity extends PatientBaseActivity implements
		HospitalizationBillView,InpatientAppoinmentExamContact.InpatientAppoinmentView {
	private static final String TAG=QueryHospitalizationBillActivity.class.getSimpleName();
	
	/**
	 * Request code for the scanner; onActivityResult acts only on results that carry it.
	 */
	private static final int SCANNIN_BAR_CODE = 1011;
	
	/**
	 * Row holding the two tab titles; it stays hidden unless the pager has more than one page.
	 */
	private LinearLayout selecter_title;

	/**
	 * Tab title for pager page 0; the next field is the title for page 1, and refreshTitleUi
	 * highlights whichever is selected.
	 */
	private TextView bill_by_hospitallization;
	private TextView bill_by_visiting;
	
	/** 住院账单页面的配置项,决定显示哪些fragment */
	private List<String> mActivityConfigs;

	/**
	 * bmpW and offset feed the page listener's pageStep; currIndex holds the last selected page
	 * and starts at 0.
	 */
	private int bmpW;
	private int offset;
	private int currIndex;
	private ViewPager mPager;
	
	// 入口类型,决定标题和查询方式
	private String mFromType;

	//查询出来的住院账单的查询类型,用来判断是否是扫二维码查询,还是其他
	private String mQueryType;
	//查询住院账单用到的字段,缓存起来,跳转到账单页面的时候可以直接使用这些字段:
	private String mCardId;
	private String mPersonId;
	private String mINPatientNo;
	private String mDepositFlowNo;
	private String mMobile;
	private String mIdentityCard;
	

	/**
	 * Created only when from_type is not the exam type; query uses it only in the inpatient_bill
	 * branch.
	 */
	private HospitalizationBillPresenter mHospitalizationBillPresenter;
	
	/**
	 * Created only for the exam from_type, the one query branch that uses it.
	 */
	private InpatientAppoinmentExamContact.GetInpatientExamInfoPresenter mGetInpatientExamInfoPresenter;
	
	
	/**
	 * Sent unchanged with every bill query: first page, 20 rows.
	 */
	private final int mPageIndex = 0;
	private final int mPageSize = 20;

	//具体fragment,比较多,用的时候看着命名 
	private FindBillByHospitalizationNoFragment mFindBillByHospitalizationNoFragment;
	private FindBillByVisitingCardFragment mFindBillByVisitingCardFragment;
	private FindBillByHospitalizationAndMobileFragment mFindBillByHospitalizationAndMobileFragment;
	private FindBillByHospitalizationAndIdentificationFragment mFindBillByHospitalizationAndIdentificationFragment;
	private FindBillByHospitalizationAndFlowingNoFragment mFindBillByHospitalizationAndFlowingNoFragment;
	
	/**
	 * Built on the first showVerificationDialog call and reused after that; mVerificationView is
	 * its message view, looked up once the dialog exists.
	 */
	private Dialog mVerificationDialog;
	private TextView mVerificationView;
	
	//默认显示的页
	private static final int DEFAULT_INDEX_PAGE = 0;

	/**
	 * Time of the previous reported query, 0 before the first one; each statistics call gets this
	 * earlier value before it is replaced with the current time.
	 */
	private long mLastTime;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_query_hospitalization_bill);
		
		// Without extras mFromType stays null, which gives the default title and the bill
		// presenter, but query then matches none of its branches.
		Bundle bundle = getIntent().getExtras();
		 if (bundle != null) {
			mFromType = bundle.getString("from_type");
		 }
		 
		 // Order matters: initViewPager calls refreshTitleUi, which needs the tab views from
		 // initView, and initTitle reads the adapter and mActivityConfigs that initViewPager sets.
		 initView();
	     initViewPager();
	     initTitle();
	     
	    if(TextUtils.equals(mFromType, CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM)){
			mGetInpatientExamInfoPresenter = new GetInpatientExamInfoPresenterImpl(this,
					this);
		}else{
			mHospitalizationBillPresenter = new HospitalizationBillPresenterImpl(
					this, this);
		     // The guide points at the title's right image and is offered for an empty
		     // configuration list as well as for one naming QR_Code.
		     if(mActivityConfigs.isEmpty() || mActivityConfigs.contains("QR_Code")) {
		    	 initHint();
		     }
		}
	}
	
	/**
	 * 增加新手引导
	 */
	private void initHint() {
		// displayOneTime ties the one-time display to the key, so inpatient_detail, with key 3003
		// and its own image, gets a guide separate from the bill guide under 3002.
		int key = 3002;
		int drawable = R.drawable.guide_my_bill;
		if(TextUtils.equals(mFromType, "inpatient_detail")){
			key = 3003;
			drawable = R.drawable.guide_inpatient_detail;
		}
		
		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		ShowTipsView showtips = new ShowTipsBuilder(this).setTarget(systemTitle.getRightImage())
				.displayOneTime(key)
				.setImageResId(drawable)
				.build();
		showtips.show(this);
	}
	private void initTitle() {
		// A null or unmatched from_type, such as inpatient_bill, keeps the bill title.
		int titleText = R.string.hospitalization_bill_title;
		if(TextUtils.equals(mFromType, "inpatient_detail")){
			titleText = R.string.galberex_title_inpatient_detail;
		}else if(TextUtils.equals(mFromType, CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM)){
			titleText = R.string.title_exam_appointment;
		}else if(TextUtils.equals(mFromType, "inpatient_questionnaire")){
			titleText = R.string.title_inpatient_questionnaire;
		}
		decodeSystemTitle(titleText, backClickListener);
		
		if(mPager.getAdapter().getCount() > 1){ //如果只有一个fragment,是不需要两个菜单按钮的
			selecter_title.setVisibility(View.VISIBLE);
		}
		
		//配置了二维码查询时显示扫码按钮
		if(mActivityConfigs.contains("QR_Code")) {
			overrideRightActionImageBtn(R.drawable.zxing_title_scan_icon, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					gotoScanZxingCode();
				}
			});
		}
	}

	private void initView() {
		selecter_title = (LinearLayout) findViewById(R.id.selecter_title);

		bill_by_hospitallization = (TextView) findViewById(R.id.find_bill_by_hospitalization_no);
		bill_by_visiting = (TextView) findViewById(R.id.find_bill_by_visiting_no);
		// Tab indices map straight to pager positions.
		bill_by_hospitallization.setOnClickListener(new TxListener(0));
		bill_by_visiting.setOnClickListener(new TxListener(1));


	}
	/**
	 * 查询数据的接口回调
	 */
	@Override
	public void showProgress() {
		showLoadingView();
	}

	@Override
	public void hideProgress() {
		dismissLoadingView();
	}

	@Override
	public void setHttpException(String result) {
		ToastUtil.getInstance(this).promptServerError(result);
	}

	@Override
	public void refreshHospitalizationBillSuccess(String result) {

		//记录本次查询的数据信息
		saveHospitalizationInfo();
		// 查询成功,跳转到数据展示页面
		Logger.d(TAG, "result: " + result);
		
		// Saving has already run, so the numbers are stored even if this parse fails; a missing or
		// unparsable model opens nothing and shows no message.
		JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
		
		PatientBillListModel billListModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientBillListModel.class);
		if(billListModel != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("bundle_hosptailization_bill", billListModel);
			// mQueryType must be a numeric string, because Integer.parseInt throws on anything
			// else, null included.
			bundle.putInt("bundle_hosptailization_bill_query_type", Integer.parseInt(mQueryType));
			bundle.putString("bundle_hosptailization_bill_by_card_id", mCardId);
			bundle.putString("bundle_hosptailization_bill_by_person_id", mPersonId);
			bundle.putString("bundle_hosptailization_bill_hosptailization_number", mINPatientNo);
			bundle.putString("bundle_hosptailization_bill_serial_number", mDepositFlowNo);
			bundle.putString("bundle_hosptailization_bill_mobile", mMobile);
			bundle.putString("bundle_hosptailization_bill_mobile_identity_card", mIdentityCard);
			
			startActivityBase(HospitalizationBillActivity.class, bundle);
		}
		
	}

	/**
	 * 记录一下本次查询的住院号和流水号,作为下次的默认查询
	 */
	private void saveHospitalizationInfo() {
		// Values are saved per last login account and only when non-empty, so a search by card
		// alone leaves the earlier saved numbers in place.
		if(!TextUtils.isEmpty(mINPatientNo)){
			AppSharedPreferencesHelper.setHospitalizationNumber(this,IntentUtils.getLastLoginAccount(), mINPatientNo);
		}
		
		if(!TextUtils.isEmpty(mDepositFlowNo)){
			AppSharedPreferencesHelper.setSerialNumber(this, IntentUtils.getLastLoginAccount(), mDepositFlowNo);
		}
	}

	@Override
	public void refreshHospitalizationBillFailure(String result) {
		ToastUtil.getInstance(this).makeText(result);
	}
	/**
	 * 初始化 fragment
	 */
	private void initViewPager() {
		mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		// 查到对应的activityConfiguration表,显示对应的fragment
		mActivityConfigs = PatientUtil
				.getActivityConfigs(this,
						"QueryHospitalizationBillActivity_HospitalBill");
		// Blank entries are skipped, names that match no form (QR_Code among them) are logged and
		// skipped, and with an empty list the pager has no pages.
		if (!mActivityConfigs.isEmpty()) {
			for (String config : mActivityConfigs) {
				if(TextUtils.isEmpty(config)){
					continue;
				}
				
				// Checked before building, so at most two forms are created, matching the two tab
				// titles.
				if(fragmentList.size() >= 2){
					break;
				}
				
				// Only the flowing-number, visiting-card and identification forms receive this
				// from_type bundle; the other two are built without arguments.
				Bundle bundle = new Bundle();
				bundle.putString("from_type", mFromType);
				
				if (TextUtils.equals(
						"FindBillByHospitalizationAndFlowingNoFragment",
						config)) {
					mFindBillByHospitalizationAndFlowingNoFragment = FindBillByHospitalizationAndFlowingNoFragment.newInstance(bundle);
					
					if(!fragmentList.contains(mFindBillByHospitalizationAndFlowingNoFragment)){
						fragmentList.add(mFindBillByHospitalizationAndFlowingNoFragment);
					}
				} else if (TextUtils.equals(
						"FindBillByHospitalizationNoFragment",
						config)) {
					mFindBillByHospitalizationNoFragment = FindBillByHospitalizationNoFragment.newInstance();
					
					if(!fragmentList.contains(mFindBillByHospitalizationNoFragment)){
						fragmentList.add(mFindBillByHospitalizationNoFragment);
					}
				} else if (TextUtils.equals(
						"FindBillByHospitalizationAndMobileFragment",
						config)) {
					mFindBillByHospitalizationAndMobileFragment = FindBillByHospitalizationAndMobileFragment.newInstance();
					
					if(!fragmentList.contains(mFindBillByHospitalizationAndMobileFragment)){
						fragmentList.add(mFindBillByHospitalizationAndMobileFragment);
					}
				} else if (TextUtils.equals(
						"FindBillByVisitingCardFragment",
						config)) {
					mFindBillByVisitingCardFragment = FindBillByVisitingCardFragment.newInstance(bundle);
					
					if(!fragmentList.contains(mFindBillByVisitingCardFragment)){
						fragmentList.add(mFindBillByVisitingCardFragment);
					}
				}else if (TextUtils.equals(
						"FindBillByHospitalizationAndIdentificationFragment",
						config)) {
					mFindBillByHospitalizationAndIdentificationFragment = FindBillByHospitalizationAndIdentificationFragment.newInstance(bundle);
					
					if(!fragmentList.contains(mFindBillByHospitalizationAndIdentificationFragment)){
						fragmentList.add(mFindBillByHospitalizationAndIdentificationFragment);
					}
				} else {
					Logger.e(config + " illegal configuration");
					continue;
				}
			}
			
		}
		mPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(DEFAULT_INDEX_PAGE);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		// Called directly because the listener is attached after setCurrentItem, so it gets no
		// onPageSelected call for the default page.
		refreshTitleUi(DEFAULT_INDEX_PAGE);
	}
	
	private void refreshTitleUi(int currentIndex) {
		// Only positions 0 and 1 have tabs; any other value is only logged.
		if (currentIndex == 0) {
			bill_by_hospitallization.setTextColor(getResources().getColor(com.health.im.R.color.primary));
			bill_by_hospitallization.setBackgroundResource(R.drawable.fragment_pager_title_selected);
			bill_by_visiting.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
			bill_by_visiting.setBackgroundResource(com.evtario.appbase.R.color.transparent);
			
		} else if (currentIndex == 1) {
			bill_by_hospitallization.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
			bill_by_hospitallization.setBackgroundResource(com.evtario.appbase.R.color.transparent);
			bill_by_visiting.setTextColor(getResources().getColor(com.health.im.R.color.primary));
			bill_by_visiting.setBackgroundResource(R.drawable.fragment_pager_title_selected);
		}else{
			Logger.e("have no this current index " + currentIndex);
		}
	}

	/**
	 * 每个fragment都会调用这个方法去查询住院账单
	 */
	public void query(String queryType,String cardId,String personId,String inPatientNo,String depositFlowNo,String mobile,String identityCard) {
		
		// Cached before dispatch because refreshHospitalizationBillSuccess and
		// saveHospitalizationInfo read these fields later.
		mQueryType = queryType;
		mCardId = cardId;
		mPersonId = personId;
		mINPatientNo = inPatientNo;
		mDepositFlowNo = depositFlowNo;
		mMobile = mobile;
		mIdentityCard = identityCard;
		
			
		// A from_type that matches none of the four branches, null included, only caches the
		// fields.
		if(TextUtils.equals(mFromType, "inpatient_bill")){
			String startTime = "";
			// Sends an empty start time, page 0 and page size 20 with the cached search fields.
			mHospitalizationBillPresenter.getHospitalizatinBill(PatientUtil.isOnlyShowCards(this), queryType, cardId, personId,
					inPatientNo,depositFlowNo,mobile,identityCard,startTime, mPageIndex, mPageSize, true);
			
			// mLastTime is reported only for QR queries but is updated after every bill query, so
			// a QR search following a manual one reports the manual search's time.
			if(TextUtils.equals(queryType, CommonConstantDef.API_VALUE_GET_INPATIENT_LIST_WITH_HOS_NUM)){
				StatisticsUtils.reportViewMedicalBillQRCodeQuery(this, mLastTime);
			}
			mLastTime = System.currentTimeMillis();
		}else if(TextUtils.equals(mFromType, "inpatient_detail")){

			// Detail lookups open a web page instead of calling a presenter, and report either the
			// QR or the plain detail statistic.
			String url = SystemFunction.getInpatientDetailUrl( PatientUtil.isOnlyShowCards(this));
			String title = getString(R.string.galberex_title_inpatient_detail);
			gotoWebViewActivity(url,title, queryType, cardId, personId,
					inPatientNo,depositFlowNo);
			
			if(TextUtils.equals(queryType, CommonConstantDef.API_VALUE_GET_INPATIENT_LIST_WITH_HOS_NUM)){
				StatisticsUtils.reportViewMedicalReportQRCodeQuery(this, mLastTime);
			}else {
				StatisticsUtils.reportViewMedicalReportQuery(this, mLastTime);
			}
			
			mLastTime = System.currentTimeMillis();
		}else if(TextUtils.equals(mFromType, CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM)){
			// The exam branch passes neither personId nor identityCard: the card id names the person.
			mGetInpatientExamInfoPresenter.getInpatientExamInfo(cardId, inPatientNo, depositFlowNo, mobile, queryType);
		}else if(TextUtils.equals("inpatient_questionnaire", mFromType)){
			
			// Questionnaire lookups open a web page and report no statistics.
			String url = SystemFunction.getInpatientQuestionnaireUrl();
			String title = getString(R.string.title_inpatient_questionnaire);
			gotoWebViewActivity(url,title, queryType, cardId, personId,
					inPatientNo,depositFlowNo);
		}
	}
	
	private class MyOnPageChangeListener implements
	ViewPager.OnPageChangeListener {

		/**
		 * Computed once, when initViewPager creates the listener, from the offset and bmpW values
		 * at that moment.
		 */
		private final int pageStep = offset * 2 + bmpW;

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// currIndex is updated only after the animation is built, so it runs from the old
			// page's step to the new one: with pageStep 100, moving from page 0 to page 1
			// translates from 0 to 100.
			Animation animation = new TranslateAnimation(pageStep * currIndex, pageStep
					* position, 0, 0);
			currIndex = position;
			
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			
			refreshTitleUi(position);
		}
	}

	public class TxListener implements View.OnClickListener {
		private final int index;

		public TxListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// ViewPager clamps the position, so index 1 with a single page stays on page 0; the
			// tab row is hidden in that case.
			mPager.setCurrentItem(index);
		}
	}
	
	/*
	 * 展示dialog
	 */
	protected void showVerificationDialog(String message) {
		// On the first call mVerificationView is still null, so the message reaches the dialog
		// through the factory; later calls set the text on the saved view and show the same dialog
		// again.
		if(mVerificationView != null){
			mVerificationView.setText(message);
		}
		if (mVerificationDialog == null) {
			mVerificationDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
					this,
					message,
					null,
					getString(com.garbenor.library.R.string.dialog_i_know), null,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Dismissing only hides the dialog; the field keeps the instance so
							// later calls reuse it.
							mVerificationDialog.dismiss();
						}
					}, 0, 0);
			mVerificationView = (TextView) mVerificationDialog
					.findViewById(com.health.im.R.id.tv_msg);
		}else{
			mVerificationDialog.show();
		}
		
	}
	
	private void gotoScanZxingCode() {
		Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The scanner gets a prompt taken from saved preferences, an error text for an empty code
        // and the bar-code request type; its result comes back under SCANNIN_BAR_CODE.
        intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getBraceletScanNote());
        intent = UiUtils.setMissingKeywordError(intent, getString(R.string.prompt_empty_doctor_code));
        intent = UiUtils.setRequestType(intent, "request_type_bar_code");
        startActivityForResult(intent, SCANNIN_BAR_CODE);
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled scans and other request codes are ignored.
		if (resultCode == RESULT_OK && SCANNIN_BAR_CODE == requestCode) {
			Bundle bundle = data.getExtras();

			// 扫描到的住院号
			String result = bundle.getString("result");
			if (TextUtils.isEmpty(result)) {
				ToastUtil.getInstance(this).makeText(
						R.string.prompt_empty_doctor_code);
			} else {
				// The scanned value becomes the inpatient number with the QR query type; the other
				// fields are null, so saveHospitalizationInfo stores only the number.
				query(CommonConstantDef.API_VALUE_GET_INPATIENT_LIST_WITH_HOS_NUM, null, null, result, null, null, null);
			}

		}
	}

	@Override
	public void navigateToInpatientAppointmentActivity(String result) {
		// Called back on the exam lookup path; the presenter's raw result string is passed on
		// unchanged under "result".
		Bundle bd = new Bundle();
		// The exam from_type tells the appointment screen that it was opened from the exam lookup.
		bd.putString("from_type", CommonConstantDef.API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM);
		bd.putString("result", result);
		startActivityBase(InpatientAppoinmentActivity.class, bd);
	}
	
	/**
	 * Appends only non-empty parameters after "?&queryType=", without encoding; for base U, type
	 * 2, card A1 and the rest empty, the URL is U?&queryType=2&cardId=A1. Mobile and identity card
	 * are never sent, and a null queryType is appended as the text null.
	 */
	private void gotoWebViewActivity(String url,String title,String queryType,String cardId,String personId,String inPatientNo,String depositFlowNo) {
		StringBuilder builder = new StringBuilder(url);
		builder.append("?").append("&queryType=")
				.append(queryType) ;
		
		if(!TextUtils.isEmpty(cardId)){
			builder.append( "&cardId=").append( cardId) ;
		}
		
		if(!TextUtils.isEmpty(personId)){
			builder.append( "&personId=").append( personId) ;
		}
		
		if(!TextUtils.isEmpty(inPatientNo)){
			builder.append( "&inPatientNo=").append( inPatientNo) ;
		}
		
		if(!TextUtils.isEmpty(depositFlowNo)){
			builder.append( "&depositFlowNo=").append( depositFlowNo) ;
		}
		
		PatientUiUtils.gotoWebViewActivity(this, title, builder.toString());
	}
}
