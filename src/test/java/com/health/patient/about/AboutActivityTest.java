/*
 * Tests the about screen against the stub server: the version line, the notification-sound switch
 * saved to preferences, the guide entrance, sharing and upgrade checks. Sharing and upgrading each
 * send a request, so those tests run awaitHttp before reading the popup, dialog or toast. The last
 * test changes the package's version name and removes the share entry from the app's loaded
 * activity configuration, putting it back in finally.
 */
package com.health.patient.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppTestCase;
import com.health.patient.GuideViewActivity;
import com.health.patient.util.PatientUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutActivityTest extends AppTestCase {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTheVersionSavesTheSoundBoxAndOpensTheGuide() {
        AboutActivity about = launch(AboutActivity.class, null);
        // With the default package info the version line reads 1.1.0.
        assertEquals("当前版本：1.1.0", text(about.findViewById(R.id.version_name)));

        // After one click the stored sound setting reads off.
        about.findViewById(R.id.notification_sound_open).performClick();
        assertFalse(AppSharedPreferencesHelper.isNotificationSoundOpened());

        about.findViewById(R.id.about_welcome).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(GuideViewActivity.class.getName(), next.getComponent().getClassName());
        // The guide receives an entrance_type extra naming where it was opened from.
        assertEquals("entrance_settings", next.getStringExtra("entrance_type"));
    }

    @Test
    public void shareTakesTheServersDataToTheShareSheet() {
        AboutActivity about = launch(AboutActivity.class, null);
        about.findViewById(R.id.system_title_right).performClick();
        awaitHttp();

        // The share sheet is a PopupWindow, found through the application shadow's latest popup
        // rather than through the activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.share_to_friends).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the suffix is checked: the shared text must end with the download link from the
        // server's data.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://localhost:8808/h5/download"));
    }

    @Test
    public void upgradeOffersTheNewerVersionOrSaysUpToDate() {
        AboutActivity about = launch(AboutActivity.class, null);
        about.findViewById(R.id.about_upgrade).performClick();
        awaitHttp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.2.0", text(dialog.findViewById(R.id.dialog_title)));
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        // Confirming starts an activity whose data is the new version's download URL.
        assertEquals("http://localhost:8808/download/1.2.0.apk", shadowOf(about).getNextStartedActivity().getDataString());

        // Removing the row at index 1 of app_versions leaves no newer version, so the same click
        // now ends in the up-to-date toast.
        server.table("app_versions").remove(1);
        about.findViewById(R.id.about_upgrade).performClick();
        awaitHttp();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVersionWithoutADashShowsWholeAndNoShareWithoutItsConfig() {
        // Editing versionName on the shadow's mutable package info makes the activity read 2.0
        // when launched.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.galberex.center").versionName = "2.0";
        // An anonymous PatientUtil subclass calls loadConfig and takes its activity_configs
        // object, which the removal below edits in place.
        JSONObject configs = new PatientUtil() {
            JSONObject activityConfigs() {
                return loadConfig(RuntimeEnvironment.getApplication()).getJSONObject("activity_configs");
            }
        }.activityConfigs();
        // The AboutActivity entry is taken out before launch and restored in finally so the change
        // does not carry into other tests.
        JSONArray share = (JSONArray) configs.remove("AboutActivity");
        try {
            AboutActivity about = launch(AboutActivity.class, null);
            assertEquals("当前版本：2.0", text(about.findViewById(R.id.version_name)));
            // Without its share config, the title's right button is hidden.
            assertEquals(View.GONE, about.findViewById(R.id.system_title_right).getVisibility());
        } finally {
            configs.put("AboutActivity", share);
        }
    }
}
