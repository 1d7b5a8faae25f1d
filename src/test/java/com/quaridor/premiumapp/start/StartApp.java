package com.quaridor.premiumapp.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import quaridor.testing.AppTest;

/**
 * The README's start command, not one of the tests (its name is outside surefire's test patterns):
 *
 * <pre>mvn -B test -Dtest=StartApp</pre>
 *
 * It runs the app in its host, Robolectric, with the harness of the tests (AppTest): starts the
 * server stand-in (stubs/server) on free loopback ports, points the app's host settings at it,
 * launches the manifest's launcher activity through the manifest's Application, follows the
 * screens the start path opens, and prints what the last screen shows (its visible texts, then
 * those of an open dialog and the latest toast). A screenshot goes to target/start/screen.png (in
 * the build directory).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity shown = startApp();
        idle(2000);

        System.out.println("== server: " + server.apiUrl());
        System.out.println("== screen: " + shown.getClass().getName());
        for (String text : texts()) {
            System.out.println(text);
        }
        System.out.println("== screenshot: " + screenshot(shown.getWindow().getDecorView()));
    }

    /** The build directory (target/, or the one -DbuildDir names): the parent of test-classes. */
    private static File buildDir() {
        String classes = StartApp.class.getResource("StartApp.class").getPath();
        return new File(classes.substring(0, classes.indexOf("/test-classes/")));
    }

    private static String screenshot(View root) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return "none (the window has no size)";
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(buildDir(), "start/screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
