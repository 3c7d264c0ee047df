package com.health.patient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Each test runs against the stub server, started in-process on a free port with the app's server
 * setting pointed at it; the screens it launches are destroyed afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    /**
     * Every launched screen is kept so teardown can end it, even when the test fails midway.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, so tests do not clash with a server already on the configured
        // one.
        server = StubServer.start(0);
        SystemFunction.setServerUrl(server.getUrl());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            // Screens the test already destroyed are skipped; the others go through pause, stop
            // and destroy in lifecycle order.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
    }

    /** Logs the data file's account u1001 in, with a token the server knows. */
    protected void login() {
        AppSharedPreferencesHelper.setCurrentUid("u1001");
        // The token is issued by this server so its checks accept the requests.
        AppSharedPreferencesHelper.setCurrentUserToken(server.issueToken("u1001"));
    }

    /** Starts the screen as the system would and waits for the answers to its first requests. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Recorded before waiting, so a failed wait still leaves the screen for teardown.
        controllers.add(controller);
        awaitHttp();
        return controller.get();
    }

    /** Idles the main looper until every request sent has had its answer delivered. */
    public static void awaitHttp() {
        // 2000 rounds with at least 5 ms of sleep each gives the server about 10 s before the test
        // fails.
        for (int i = 0; i < 2000; i++) {
            // Answers posted from other threads only reach their callbacks when the main looper
            // runs, so it is idled before the count is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (HttpRequestUtil.getPendingCount() == 0) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and waiting goes on.
                Thread.currentThread().interrupt();
            }
        }
        fail("the stub server did not answer");
    }
}
