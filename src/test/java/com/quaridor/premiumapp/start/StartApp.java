package com.quaridor.premiumapp.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.premiumapp.PremiumApp;

import in.bizbrain.connectly.taxorigin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quaridor.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not one of the tests (its name is outside surefire's test patterns):
 *
 * <pre>mvn -B test -Dtest=StartApp</pre>
 *
 * It runs the app in its host, Robolectric: starts the server stand-in (stubs/server) on free
 * loopback ports, points the app's host settings at it, launches the manifest's launcher activity
 * through the manifest's Application, follows the screens the start path opens, and prints what
 * the last screen shows (its visible texts). A screenshot goes to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostedApp.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StubServer server;

    /**
     * The manifest's Application, with the host settings written before it reads them: the API and
     * socket host (AppHelper's custom host) and ReferBoss's base URL. The beacons' base URL is the
     * API host.
     */
    public static class HostedApp extends PremiumApp {
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(getString(R.string.key_host_preference), "1")
                    .putString("custom_api_host", server.apiUrl())
                    .putString("custom_socket_host", server.socketUrl())
                    .commit();
            getSharedPreferences("boss.preferences", Context.MODE_PRIVATE).edit()
                    .putString("api_url", server.apiUrl())
                    .commit();
            super.onCreate();
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(freePort(), freePort(), null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // Each screen that finishes on its way (a gate) hands over to the one it started.
        for (int i = 0; i < 10 && intent != null; i++) {
            shown = launch(app, intent);
            settle();
            intent = shown.isFinishing() ? shadowOf(app).getNextStartedActivity() : null;
        }

        System.out.println("== server: " + server.apiUrl());
        System.out.println("== screen: " + shown.getClass().getName());
        for (String text : visibleTexts(shown.getWindow().getDecorView())) {
            System.out.println(text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("== screenshot: " + screenshot(shown.getWindow().getDecorView()));
    }

    private static Activity launch(Application app, Intent intent) throws ClassNotFoundException {
        String className;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            className = info.activityInfo.name;
        }
        Class<? extends Activity> activityClass = Class.forName(className).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Lets the main looper run what the server's answers post to it, for up to five seconds.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static String screenshot(View root) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return "none (the window has no size)";
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
