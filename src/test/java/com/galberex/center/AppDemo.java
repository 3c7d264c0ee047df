/*
 * Drives MainActivity under Robolectric with native graphics against a stub server bound to the
 * port of the app's own server URL. Once the first requests are answered, the window's decor view
 * is measured, laid out and drawn into a bitmap. The same view tree is then walked recursively for
 * its visible texts.
 */
package com.galberex.center;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.patient.AppTestCase;
import com.health.patient.main.MainActivity;
import com.seldafen.util.SystemFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URI;

import stubserver.StubServer;

/**
 * Starts the stub server at the configured address, launches MainActivity, writes a picture of the
 * first screen to target/screen.png and prints the texts it shows. Not a test (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDemo {

    @Test
    public void start() throws Exception {
        // Taking the port from the app's configured URL lets its requests reach the stub without
        // changing the setting; AppTestCase instead uses a free port and repoints the URL.
        StubServer server = StubServer.start(URI.create(SystemFunction.getServerUrl()).getPort());
        System.out.println("stub server at " + server.getUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until pending requests are answered, so the picture shows loaded data rather than
        // the empty first layout.
        AppTestCase.awaitHttp();

        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs at the decor's current size make the measured layout match the window
        // bounds before drawing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the first screen: target/screen.png");
        printTexts(decor);
        server.stop();
    }

    /**
     * Depth-first in child order; a view that is not shown returns before its subtree is visited,
     * and isShown also checks ancestors, so nothing under a hidden parent is printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
