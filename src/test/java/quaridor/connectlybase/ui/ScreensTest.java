package quaridor.connectlybase.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowDialog;

import quaridor.connectlybase.AppConfig;
import quaridor.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the screens' tests: what other apps answer when the app asks them. */
public abstract class ScreensTest extends AppTest {

    /**
     * FileProvider keeps the roots it read in a static cache, so a later test (a new phone here)
     * would still see the first test's storage folder: a new process starts without it.
     */
    @org.junit.Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The system's part that Robolectric leaves out: a service the app starts (the attachment
     * transfers, the log upload) runs while the test waits.
     */
    @Override
    protected void waitFor(String what, java.util.function.BooleanSupplier condition) {
        super.waitFor(what, () -> {
            runStartedServices();
            return condition.getAsBoolean();
        });
    }

    protected static void runStartedServices() {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            try {
                org.robolectric.Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A small PNG on the phone's storage, as a picture taken earlier. */
    protected static File photo(String name) throws IOException {
        File file = new File(AppConfig.storagePath, name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The gallery's answer to the app's ACTION_PICK: the picture chosen. Returns the started
     * intent that follows (the crop screen's, when the app crops).
     */
    protected Intent answerGalleryPick(Activity host, Uri picture) {
        idle(0);
        Intent pick = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the gallery asked for", pick);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle(0);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The crop screen's answer: the cropped picture written where the app asked for it. */
    protected void answerCrop(Activity host, Intent crop) throws IOException {
        assertNotNull("the crop screen asked for", crop);
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(output.getLastPathSegment());
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(output));
        idle(0);
    }

    /**
     * The screen in front has finished: its result goes to the one below, as Android hands it
     * back, and that one is in front again.
     */
    protected <T extends Activity> T backTo(T below) {
        Activity finished = screen;
        assertTrue(finished + " finished", finished.isFinishing());
        shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        screen = below;
        idle(0);
        return below;
    }

    /** The first text field under this view (e.g. of a dialog). */
    protected static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view under root that shows exactly this text, or null. */
    protected static View viewWithText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The shown view under root with exactly this text, after scrolling root's lists to it;
     * waits for it up to 10 s.
     */
    protected View findIn(View root, String text) {
        View[] found = new View[1];
        waitFor("\"" + text + "\" in " + root, () -> (found[0] = scrollIn(root, text)) != null);
        return found[0];
    }

    private static View scrollIn(View root, String text) {
        View view = viewWithText(root, text);
        for (android.support.v7.widget.RecyclerView list : lists(root, new java.util.ArrayList<>())) {
            if (view != null) {
                break;
            }
            list.scrollToPosition(0);
            idle(0);
            view = viewWithText(root, text);
            for (int i = 0; view == null && i < 100 && list.canScrollVertically(1); i++) {
                list.scrollBy(0, list.getHeight() / 2);
                idle(0);
                view = viewWithText(root, text);
            }
        }
        return view;
    }

    private static java.util.List<android.support.v7.widget.RecyclerView> lists(View view,
            java.util.List<android.support.v7.widget.RecyclerView> found) {
        if (view.isShown() && view instanceof android.support.v7.widget.RecyclerView) {
            found.add((android.support.v7.widget.RecyclerView) view);
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Clicks the view under root showing this text (or the clickable view around it). */
    protected void clickIn(View root, String text) {
        View view = findIn(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
        idle(0);
    }

    /** The view of the host's fragment of this class (or of a fragment inside one). */
    protected static View fragmentView(android.support.v4.app.FragmentActivity host, Class<?> type) {
        View view = fragmentView(host.getSupportFragmentManager(), type);
        if (view == null) {
            throw new AssertionError("no " + type.getSimpleName() + " on " + host);
        }
        return view;
    }

    private static View fragmentView(android.support.v4.app.FragmentManager manager, Class<?> type) {
        for (android.support.v4.app.Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
            View inside = fragmentView(fragment.getChildFragmentManager(), type);
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /** Picks the row showing this text in the list of the open dialog (a context menu, a choice). */
    protected static void clickListRow(String text) {
        android.widget.ListView list = listView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull("a list in the open dialog", list);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            java.util.List<String> shown = textsOf(row, new java.util.ArrayList<>());
            rows.addAll(shown);
            if (shown.contains(text)) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle(0);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + rows);
    }

    private static java.util.List<String> textsOf(View view, java.util.List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof android.widget.TextView) {
                texts.add(((android.widget.TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    textsOf(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
    }

    private static android.widget.ListView listView(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = listView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text field of the open dialog. */
    protected static EditText dialogInput() {
        return editText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The user's profile picture, uploaded as the app's profile screen does. */
    protected static void uploadAvatar(quaridor.testing.ServerUser user, File picture) throws IOException {
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", picture.getName(),
                        okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), picture))
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.apiUrl() + "users/avatar/upload").header("token", user.token).post(body).build()).execute()) {
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }

    protected static String json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else if (v instanceof com.google.gson.JsonElement) {
                o.add((String) pairs[i], (com.google.gson.JsonElement) v);
            } else {
                o.addProperty((String) pairs[i], (String) v);
            }
        }
        return o.toString();
    }
}
