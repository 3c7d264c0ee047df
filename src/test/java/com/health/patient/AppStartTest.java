package com.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestCase {

    @Test
    public void appStartsOnTheHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PatientApplication);

        MainActivity main = launch(MainActivity.class, null);

        assertEquals("长征医院", ((TextView) main.findViewById(R.id.main_page_title)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_find_doctor).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_mine).getVisibility());
    }
}
