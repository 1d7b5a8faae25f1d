package quaridor.customformfield;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import quaridor.testing.AppTest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the form tests: finds a field of a form by its title, works the field views' dialogs
 * (date/time picker, the gallery pick of an image field) and hands a finished screen's result back
 * to the screen that asked for it, as Android does.
 */
public abstract class FormTest extends AppTest {

    /** The view of the form field whose title shows this text. */
    protected static View field(ViewGroup form, String title) {
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (visibleTexts(child).contains(title)) {
                return child;
            }
        }
        throw new AssertionError("no field \"" + title + "\" on the form");
    }

    /** The value view of a field (its TextView with this id). */
    protected static TextView text(View field, int id) {
        return field.findViewById(id);
    }

    /** In the open date/time picker: sets the date and/or time it shows, then OK. */
    protected void pick(int year, int month, int day, int hour, int minute) {
        View picker = openDialog().getWindow().getDecorView();
        DatePicker date = find(picker, DatePicker.class);
        if (date != null) {
            date.updateDate(year, month, day);
        }
        TimePicker time = find(picker, TimePicker.class);
        if (time != null) {
            time.setHour(hour);
            time.setMinute(minute);
        }
        clickText("OK");
        idle(0);
    }

    protected static Dialog openDialog() {
        // a dialog fragment shows once its transaction has run
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("an open dialog", dialog != null && dialog.isShowing());
        return dialog;
    }

    /**
     * The gallery's answer to the screen's pick request: the image file (a PNG in the app's cache)
     * behind a content URI of the media store.
     */
    protected void pickImage(String name) throws IOException {
        idle(0);
        File image = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        }
        Gallery.path = image.getPath();
        if (Gallery.registered != app()) {
            // providers are registered per application: each test has its own
            Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
            Gallery.registered = app();
        }
        ShadowActivity.IntentForResult pick = nextRequest(screen, Intent.ACTION_PICK);
        // the gallery is no screen of the app: taken off the started ones here
        Intent started = shadowOf(app()).peekNextStartedActivity();
        if (started != null && Intent.ACTION_PICK.equals(started.getAction())) {
            shadowOf(app()).getNextStartedActivity();
        }
        shadowOf(screen).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        idle(0);
    }

    /** The media store's images as the gallery sees them: every row is the last picked file. */
    public static class Gallery extends ContentProvider {
        static String path;
        static Object registered;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Hands the result of the finished screen back to the screen that started it for a result,
     * which is in front again.
     */
    protected void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " finished", finished.isFinishing());
        ShadowActivity.IntentForResult request = nextRequest(caller, finished.getIntent().getComponent().getClassName());
        shadowOf(caller).callOnActivityResult(request.requestCode,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        screen = caller;
        idle(0);
    }

    /** Requests for a result the screens made, not answered yet. */
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();

    /** The latest unanswered request for a result whose action or class is this. */
    private ShadowActivity.IntentForResult nextRequest(Activity caller, String what) {
        for (ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult(); next != null;
                next = shadowOf(caller).getNextStartedActivityForResult()) {
            requests.add(next);
        }
        for (int i = requests.size() - 1; i >= 0; i--) {
            Intent intent = requests.get(i).intent;
            if (what.equals(intent.getAction())
                    || intent.getComponent() != null && what.equals(intent.getComponent().getClassName())) {
                return requests.remove(i);
            }
        }
        throw new AssertionError("no request for " + what);
    }

    /** A message of type 110 to the premium group holding a form with these fields. */
    protected static JsonObject formMessage(String messageId, String formId, String title, JsonArray fields) {
        JsonObject customForm = new JsonObject();
        customForm.addProperty("id", formId);
        customForm.addProperty("formTitle", title);
        customForm.add("fields", fields);
        JsonObject body = new JsonObject();
        body.addProperty("text", title);
        body.add("customForm", customForm);

        JsonObject message = new JsonObject();
        message.addProperty("id", messageId);
        message.addProperty("receiver", PREMIUM_GROUP_ID);
        message.addProperty("chatType", 3);
        message.addProperty("messageType", 110);
        message.addProperty("message", body.toString());
        message.addProperty("messageOptions", "{\"responseUpdate\":1,\"responseView\":0}");
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("appId", PREMIUM_GROUP_ID);
        return message;
    }

    /** A form field; list is the JSON of a choice field's values, or null. */
    protected static JsonObject field(String id, String name, int type, boolean required, String list) {
        JsonObject field = new JsonObject();
        field.addProperty("customFieldId", id);
        field.addProperty("customFieldName", name);
        field.addProperty("customFieldType", type);
        field.addProperty("isRequired", required);
        if (list != null) {
            field.add("customFieldList", new JsonParser().parse(list));
        }
        return field;
    }
}
