package com.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestCase {

    @Test
    public void appStartsOnTheHomeScreen() {
        // Other tests cast the application to PatientApplication, which holds because of this.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PatientApplication);

        MainActivity main = launch(MainActivity.class, null);

        // the server's first page adds its three issued cards and the top doctors to the 7 config cards
        PullToRefreshMaterialListView cards = (PullToRefreshMaterialListView) main.findViewById(R.id.material_listview);
        // 7 config cards + 3 issued cards + 1 top doctors card = 11.
        assertEquals(11, cards.getRefreshableView().getAdapter().getItemCount());
    }
}
