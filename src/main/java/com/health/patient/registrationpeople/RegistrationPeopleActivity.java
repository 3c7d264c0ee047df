/*
 * Hosts the registrationpeople fragments in one container and swaps them with replace, so one
 * fragment shows at a time. Through their listener interfaces, the fragments ask it to open the
 * add screen, the delete page, the set-default page or the display page, each with a Bundle that
 * becomes the new fragment's arguments. Results from the add screen and presses of the back key
 * are forwarded to whichever fragment is in the container.
 */
package com.health.patient.registrationpeople;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleActivity;
import com.health.patient.registrationpeople.delete.DeleteRegistrationPeopleFragment;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeopleFragment;
import com.health.patient.registrationpeople.selectcards.SelectRegistrationCardsFragment;
import com.health.patient.registrationpeople.selectpeople.SelectRegistrationPeopleFragment;
import com.health.patient.registrationpeople.setdefault.SetDefaultRegistrationCardFragment;

/**
 * 就诊人与就诊卡：承载registrationpeople的各页并在它们之间切换。"type"选第一页（默认为显示页，
 * 3选择就诊卡，4选择就诊人），Intent的extras作为第一页的arguments。
 */
public class RegistrationPeopleActivity extends PatientBaseActivity implements
        DisplayRegistrationPeopleFragment.DisplayRegistrationPeopleListener,
        DeleteRegistrationPeopleFragment.DeleteRegistrationPeopleListener,
        SetDefaultRegistrationCardFragment.SetDefaultRegistrationCardListener {
    public static final int TYPE_DISPLAY = 0;
    public static final int TYPE_SELECT_CARDS = 3;
    public static final int TYPE_SELECT_PEOPLE = 4;
    /**
     * Request code for the add screen; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE_ADD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_people);
        // Only on first creation: after recreation the fragment manager restores the current
        // fragment, and showing the first page again would replace it.
        if (savedInstanceState == null) {
            // Missing extras become an empty Bundle, so newInstance always receives a Bundle.
            Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            // Any type other than 3 or 4, including the default 0, shows the display page.
            int type = getType();
            if (TYPE_SELECT_CARDS == type) {
                showFragment(SelectRegistrationCardsFragment.newInstance(bundle));
            } else if (TYPE_SELECT_PEOPLE == type) {
                showFragment(SelectRegistrationPeopleFragment.newInstance(bundle));
            } else {
                showFragment(DisplayRegistrationPeopleFragment.newInstance(bundle));
            }
        }
    }

    protected int getType() {
        return getIntent().getIntExtra("type", TYPE_DISPLAY);
    }

    private void showFragment(Fragment fragment) {
        // No back-stack entry is added, so the fragment manager cannot undo a switch; the back key
        // goes through onBackPressed below.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void addRegistrationPeople() {
        // The add screen's result comes back in onActivityResult under REQUEST_CODE_ADD.
        startActivityForResult(new Intent(this, AddRegistrationPeopleActivity.class), REQUEST_CODE_ADD);
    }

    @Override
    public void gotoDeleteRegistrationPeopleFragment(Bundle data) {
        showFragment(DeleteRegistrationPeopleFragment.newInstance(data));
    }

    @Override
    public void gotoSetDefaultRegistrationCardFragment(Bundle data) {
        showFragment(SetDefaultRegistrationCardFragment.newInstance(data));
    }

    @Override
    public void gotoDisplayRegistrationPeopleFragment(Bundle bundle) {
        showFragment(DisplayRegistrationPeopleFragment.newInstance(bundle));
    }

    /**
     * 添加成功后，当前页重新取列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment now in the container is refreshed, and only when it implements
        // RefreshUIable; a canceled add changes nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK && fragment instanceof RefreshUIable) {
            ((RefreshUIable) fragment).syncData();
        }
    }

    /**
     * 返回键与当前页标题栏的返回按钮相同
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Fragments of the base type handle back themselves; any other content falls back to the
        // default behaviour, which with no back stack finishes the activity.
        if (fragment instanceof RegistrationPeopleBaseFragment) {
            ((RegistrationPeopleBaseFragment) fragment).onBackBtnPressed();
        } else {
            super.onBackPressed();
        }
    }
}
