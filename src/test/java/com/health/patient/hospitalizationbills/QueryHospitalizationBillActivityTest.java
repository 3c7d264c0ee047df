/*
 * Tests of the bill query screen, whose title, finder pages and target depend on the from_type
 * extra. Each ViewPager page is a finder fragment taking two fields, or a picked person and card.
 * Its query opens the bill list, a web page, or the exam appointment screen. Some tests patch the
 * loaded activity configs by reflection and reset them after each test. Person and card choices
 * arrive as SelectPersonEvent and SelectVisitCardEvent posted through EventBusUtils.
 */
package com.health.patient.hospitalizationbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.showtipsview.ShowTipsView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.inpatientappoinment.InpatientAppoinmentActivity;
import com.health.patient.util.PatientUtil;
import com.seldafen.util.EventBusUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

public class QueryHospitalizationBillActivityTest extends AppTestCase {

    /**
     * sConfig is static, so a config patched by one test would stay for the next; setting it to
     * null makes the next read load the config again.
     */
    @After
    public void reloadConfig() throws Exception {
        configField().set(null, null);
    }

    private static Field configField() throws Exception {
        // The field is private, so setAccessible is needed before get or set.
        Field field = BasePatientUtil.class.getDeclaredField("sConfig");
        field.setAccessible(true);
        return field;
    }

    /** Replaces one activity config of the shipped config.json for this test. */
    private static void setActivityConfig(String key, String... values) throws Exception {
        // This call is made only to make sure the config is loaded into sConfig, so the get below
        // returns an object to patch.
        PatientUtil.getActivityConfigs(RuntimeEnvironment.getApplication(), key);
        JSONObject config = (JSONObject) configField().get(null);
        // Round-tripping the values through a JSON string yields a JSONArray of strings, which
        // replaces that key under activity_configs.
        config.getJSONObject("activity_configs").put(key, JSONArray.parseArray(JSONArray.toJSONString(values)));
    }

    private QueryHospitalizationBillActivity open(String fromType) {
        return launch(QueryHospitalizationBillActivity.class, new Intent().putExtra("from_type", fromType));
    }

    private static View page(Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The view used is that of the fragment getItem returns; a fragment that was never
        // attached would give a null view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Fills the number field and the second field, whose meaning depends on the finder (serial,
     * mobile or ID number), clicks query and waits for the request.
     */
    private static void query(View page, String number, String second) {
        ((EditText) page.findViewById(R.id.hospitalization_no)).setText(number);
        ((EditText) page.findViewById(R.id.serial_no)).setText(second);
        page.findViewById(R.id.query).performClick();
        awaitHttp();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /**
     * Counts ShowTipsView overlays added straight to the decor view. The first open shows one, and
     * the second open shows none.
     */
    private static int hints(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            count += decor.getChildAt(i) instanceof ShowTipsView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void numberAndSerialQueryOpensTheBillsAndIsPrefilledNextTime() {
        QueryHospitalizationBillActivity activity = open("inpatient_bill");
        assertEquals("住院费用", ((TextView) activity.findViewById(R.id.system_title_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selecter_title).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.system_title_right_image).getVisibility());
        assertEquals(1, hints(activity));

        query(page(activity, 0), "ZY2024050012", "YJ20240502001");
        Intent bills = shadowOf(activity).getNextStartedActivity();
        assertEquals(HospitalizationBillActivity.class.getName(), bills.getComponent().getClassName());
        // Querying by number and serial opens the bills with query type 2.
        assertEquals(2, bills.getIntExtra("bundle_hosptailization_bill_query_type", 0));

        QueryHospitalizationBillActivity again = open("inpatient_bill");
        assertEquals(0, hints(again));
        View page = page(again, 0);
        // The last successful query's values are filled in when the screen is opened again.
        assertEquals("ZY2024050012", ((EditText) page.findViewById(R.id.hospitalization_no)).getText().toString());
        assertEquals("YJ20240502001", ((EditText) page.findViewById(R.id.serial_no)).getText().toString());
    }

    @Test
    public void billsShowThePatientBalancesPromptAndRowsThatOpenTheirDetail() {
        QueryHospitalizationBillActivity activity = open("inpatient_bill");
        query(page(activity, 0), "ZY2024050012", "YJ20240502001");
        HospitalizationBillActivity bills = launch(HospitalizationBillActivity.class,
                shadowOf(activity).getNextStartedActivity());
        assertEquals("张三", text(bills, R.id.bill_patient_name));
        assertEquals("在院", text(bills, R.id.bill_in_hospital_status));
        // The balance of 703.50 is below the 1000.00 threshold, so the deposit prompt is shown and
        // visible.
        assertEquals("账户余额：703.50元", text(bills, R.id.bill_balance_amount));
        assertEquals("费用总额：2296.50元", text(bills, R.id.bill_count_amount));
        assertEquals("押金余额703.50元，已低于1000.00元，请及时补交押金", text(bills, R.id.bill_prompt_msg));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.bill_prompt_msg).getVisibility());
        ViewGroup rows = (ViewGroup) bills.findViewById(R.id.bill_list_ll);
        // Three bill rows. The first row, for 1260.00, opens the detail of bill b1003.
        assertEquals(3, rows.getChildCount());
        assertEquals("1260.00元", ((TextView) rows.getChildAt(0).findViewById(R.id.bill_money)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals("b1003", shadowOf(bills).getNextStartedActivity().getStringExtra("bill_id"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachFinderRefusesAnEmptyFieldAndQueriesWithItsOwnType() throws Exception {
        // Three names are configured, but the pager gets only 2 pages, so only two are kept. The
        // scan button is hidden with this finder set.
        setActivityConfig("QueryHospitalizationBillActivity_HospitalBill", "FindBillByWhatever",
                "FindBillByHospitalizationNoFragment", "FindBillByHospitalizationAndMobileFragment");
        QueryHospitalizationBillActivity activity = open("inpatient_bill");
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.system_title_right_image).getVisibility());

        // Each finder checks its own fields before sending anything. Neither refusal starts an
        // activity, as the null poll shows.
        query(page(activity, 0), "", "");
        assertEquals("请输入住院号", dialogText());
        query(page(activity, 1), "ZY2024050012", "");
        assertEquals("请输入住院号和手机号", dialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        query(page(activity, 1), "ZY2024050012", "13800000001");
        // Number and mobile query with type 4, and number alone with type 3.
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("bundle_hosptailization_bill_query_type", 0));
        query(page(activity, 0), "ZY2024050012", "");
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("bundle_hosptailization_bill_query_type", 0));

        // With a single finder the selector title is hidden; that finder needs number and ID and
        // queries with type 5.
        setActivityConfig("QueryHospitalizationBillActivity_HospitalBill", "FindBillByHospitalizationAndIdentificationFragment");
        activity = open("inpatient_bill");
        assertEquals(View.GONE, activity.findViewById(R.id.selecter_title).getVisibility());
        query(page(activity, 0), "ZY2024050012", "");
        assertEquals("请输入住院号和身份证号", dialogText());
        query(page(activity, 0), "ZY2024050012", "110101199001011234");
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getIntExtra("bundle_hosptailization_bill_query_type", 0));
    }

    @Test
    public void serverRefusalIsShownAndScanResultQueriesByNumber() {
        QueryHospitalizationBillActivity activity = open("inpatient_bill");
        // A serial the server does not accept shows a toast and opens nothing.
        query(page(activity, 0), "ZY2024050012", "YJ0000");
        assertEquals("没有查到住院信息，请核对后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.system_title_right_image).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An empty scan result only toasts. A scanned number is queried on its own with type 3 and
        // passed on to the bill list.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        assertEquals("没有识别到条码，请重新扫描", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "ZY2024040031"));
        awaitHttp();
        Intent bills = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, bills.getIntExtra("bundle_hosptailization_bill_query_type", 0));
        assertEquals("ZY2024040031", bills.getStringExtra("bundle_hosptailization_bill_hosptailization_number"));
    }

    @Test
    public void inpatientDetailOpensTheWebPageWithTheQuery() {
        QueryHospitalizationBillActivity activity = open("inpatient_detail");
        assertEquals("住院清单", ((TextView) activity.findViewById(R.id.system_title_text)).getText().toString());
        query(page(activity, 0), "ZY2024050012", "YJ20240502001");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("住院清单", web.getStringExtra("title"));
        // For inpatient_detail the query becomes a web page URL under the server base, with
        // queryType 2 and both fields as parameters.
        assertEquals(server.getUrl() + "h5/samplechannel/inpatient_detail?&queryType=2&inPatientNo=ZY2024050012"
                + "&depositFlowNo=YJ20240502001", web.getStringExtra("url"));
    }

    @Test
    public void examLookupOpensTheAppointmentWithTheExamInfo() {
        // from_type 1 turns the screen into exam booking, which changes the title and the query
        // button's text.
        QueryHospitalizationBillActivity activity = open("1");
        assertEquals("检查预约", ((TextView) activity.findViewById(R.id.system_title_text)).getText().toString());
        assertEquals("去预约", ((TextView) page(activity, 0).findViewById(R.id.query)).getText().toString());
        query(page(activity, 0), "ZY2024040031", "YJ20240415007");
        // A discharged patient is refused with a toast; for a patient still in hospital the found
        // exam info is passed to the appointment screen as a JSON string in result.
        assertEquals("该患者已出院，不能预约检查", ShadowToast.getTextOfLatestToast());

        query(page(activity, 0), "ZY2024050012", "YJ20240502001");
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(InpatientAppoinmentActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("1", exam.getStringExtra("from_type"));
        assertTrue(exam.getStringExtra("result").contains("\"examTypes\":[{\"name\":\"胸部CT\"}"));
    }

    @Test
    public void examLookupByVisitingCardTakesThePickedPersonsCard() {
        login();
        QueryHospitalizationBillActivity activity = open("1");
        RegistrationCard card = new RegistrationCard();
        card.setCard_id("c1002");
        card.setCard_no("0012345602");
        Person person = new Person();
        person.setId("p1002");
        person.setCard_info(Collections.singletonList(card));
        // Posting the event picks the person as if chosen in the picker; the card page then
        // queries with that person's only card.
        EventBusUtils.postEventBus(new SelectPersonEvent(person));
        page(activity, 1).findViewById(R.id.query).performClick();
        awaitHttp();
        // 张小明 (card c1002) has left the hospital; the default card's 张三 has not
        assertEquals("该患者已出院，不能预约检查", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitingCardFinderStartsWithTheDefaultCardAndRefusesVirtualCards() {
        login();
        QueryHospitalizationBillActivity activity = open("inpatient_bill");
        View page = page(activity, 1);
        // Once logged in, the card page starts with the default person's name.
        assertEquals("张三", ((TextView) page.findViewById(R.id.patient)).getText().toString());

        RegistrationCard virtualCard = new RegistrationCard();
        virtualCard.setCard_id("c1004");
        // An empty card number marks the card as virtual: picking the person shows the
        // no-usable-card dialog, and query only shows the dialog again and starts nothing.
        virtualCard.setCard_no("");
        Person person = new Person();
        person.setId("p1003");
        person.setPatient_name("李秀兰");
        person.setCard_info(Collections.singletonList(virtualCard));
        EventBusUtils.postEventBus(new SelectPersonEvent(person));
        assertEquals("李秀兰", ((TextView) page.findViewById(R.id.patient)).getText().toString());
        assertEquals("该就诊人没有可用的就诊卡", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        page.findViewById(R.id.query).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        virtualCard.setName("李秀兰");
        ShadowDialog.getLatestDialog().dismiss();
        // Choosing the same virtual card directly through SelectVisitCardEvent is refused in the
        // same way.
        EventBusUtils.postEventBus(new SelectVisitCardEvent(virtualCard));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        person.setId("p1002");
        // A person with no cards at all is queried by person id, which the bill list receives.
        person.setCard_info(null);
        EventBusUtils.postEventBus(new SelectPersonEvent(person));
        page.findViewById(R.id.query).performClick();
        awaitHttp();
        Intent bills = shadowOf(activity).getNextStartedActivity();
        assertEquals("p1002", bills.getStringExtra("bundle_hosptailization_bill_by_person_id"));
    }

    @Test
    public void pickerOpensWithTheCurrentSelection() throws Exception {
        login();
        QueryHospitalizationBillActivity activity = open("inpatient_bill");
        View page = page(activity, 1);
        page.findViewById(R.id.input_panel).performClick();
        Intent people = shadowOf(activity).getNextStartedActivity();
        // The picker opens with type 4 and the current person, p1001.
        assertEquals(4, people.getIntExtra("type", 0));
        assertEquals("p1001", ((Person) people.getParcelableExtra("registerCard_info")).getId());

        // With the OnlyShowCard list style, the picker gets the current card c1001 instead of the
        // person.
        setActivityConfig("RegistrationCardListStyle", "OnlyShowCard");
        activity = open("inpatient_bill");
        page(activity, 1).findViewById(R.id.input_panel).performClick();
        Intent cards = shadowOf(activity).getNextStartedActivity();
        assertEquals("c1001", ((RegistrationCard) cards.getParcelableExtra("registerCard_info")).getCard_id());
    }
}
