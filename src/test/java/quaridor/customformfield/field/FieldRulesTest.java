/*
 * Checks how the form editors of a custom-form message behave across saves. A member's response is
 * saved, the feed is paused and resumed so that it shows the stored message again, and reopening
 * must restore the editor states captured before. A second save must produce the same JSON, and
 * clearing the age must drop its number. A form of photos and optional fields checks that empty
 * optional fields pass, that a failed upload adds nothing and that removing an image re-enables
 * upload. openFeed stores the feed activity, which respond and save then use, and save records
 * each acknowledged response's time in lastTime so that a later save can wait for a newer one.
 */
package quaridor.customformfield.field;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.shadows.ShadowToast;

import com.quaridor.premiumapp.home.FeedActivity;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.api.model.message.CustomFormMessage;
import quaridor.connectlybase.databinding.ActivityCustomFormResponseBinding;
import quaridor.connectlybase.ui.custommessage.response.CustomFormResponseActivity;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.customformfield.FormTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The editors' rules on a custom-form message to the premium group: a response given earlier opens
 * again with every value in its editor and is sent back unchanged; optional fields may stay empty;
 * an image whose upload fails is not added, and a removed image frees its place.
 */
public class FieldRulesTest extends FormTest {

    /**
     * Set by openFeed. respond and save rely on it being the feed that the response screen returns
     * to.
     */
    private FeedActivity feed;

    @Test
    public void anEarlierResponseOpensAgainWithItsValues() throws Exception {
        // The third argument false keeps every field. The maximum of 3 images leaves room for the
        // one upload.
        ServerUser asha = openFeed("rules-message-1", "Club census", false, 3);
        ViewGroup form = respond("Club census");

        find(field(form, "Name"), EditText.class).setText("Ravi");
        find(field(form, "Notes"), EditText.class).setText("Tea\nWalks");
        find(field(form, "Age"), EditText.class).setText("31");
        find(field(form, "Membership"), Spinner.class).setSelection(1);
        find(field(form, "Volunteer"), Spinner.class).setSelection(1);
        click(text(field(form, "Member since"), R.id.dateValue));
        pick(2020, Calendar.MAY, 17, 0, 0);
        click(text(field(form, "Best time to call"), R.id.dateValue));
        pick(0, 0, 0, 7, 30);
        find(field(form, "Birth month"), Spinner.class).setSelection(Calendar.NOVEMBER);
        find(field(form, "Graduation"), Spinner.class).setSelection(Calendar.MARCH);
        find(field(form, "Graduation"), EditText.class).setText("2015");
        find(field(form, "Year of joining"), EditText.class).setText("2012");
        click(text(field(form, "Interests"), R.id.textValue));
        ((AlertDialog) openDialog()).getListView().performItemClick(null, 1, 1);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        click(text(field(form, "Team"), R.id.textValue));
        openDialog();
        clickText("Outreach");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        View photos = field(form, "Photos");
        click(find(photos, Button.class));
        pickImage("census.png");
        waitFor("the photo uploaded", () -> images(photos) == 1);
        // Captured after every edit so that the reopened form can be compared editor by editor.
        List<String> given = states(form);

        // Pausing and resuming the feed on the main thread has it show the messages as stored, so
        // the next respond opens the saved response. The 300 ms idle lets that reload settle.
        String first = save("rules-message-1", false);
        // the member leaves the feed and comes back to it: it shows the messages as stored now
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(feed);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(feed);
        });
        idle(300);
        form = respond("Club census");
        assertEquals("every editor shows the earlier value", given, states(form));

        // again makes save wait for a response whose time differs from the first, so it is not the
        // first acknowledgement read a second time.
        String second = save("rules-message-1", true);
        assertEquals(first, second);

        // a number cleared in the editor is sent empty, not as the number given before
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(feed);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(feed);
        });
        idle(300);
        form = respond("Club census");
        find(field(form, "Age"), EditText.class).setText("");
        // Index 2 is the Age field, because Name, Notes and Age are the first three when the
        // fields are not cut to photos only.
        JsonObject age = new JsonParser().parse(save("rules-message-1", true)).getAsJsonArray().get(2).getAsJsonObject();
        assertEquals("f3", age.get("customFieldId").getAsString());
        assertFalse(age.toString(), age.has("numberValue"));
        asha.disconnect();
    }

    @Test
    public void optionalFieldsStayEmptyAndOnlyUploadedImagesCount() throws Exception {
        // true keeps only Name, Graduation, Year of joining, Interests, Team and Photos. Only
        // Photos is required, with one image at most.
        ServerUser asha = openFeed("rules-message-2", "Photo call", true, 1);
        ViewGroup form = respond("Photo call");
        ActivityCustomFormResponseBinding binding = binding();

        // the optional fields before the photos pass empty: only the photos hold the response back
        click(binding.positiveButton);
        idle(0);
        assertEquals("Add at least 1 images", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        View photos = field(form, "Photos");
        Button upload = find(photos, Button.class);
        // With the server unreachable the upload fails. The button coming back on marks the end of
        // the attempt, and reachability is restored before the next upload.
        server.setReachable(false);
        click(upload);
        pickImage("lost.png");
        waitFor("the failed upload's end", upload::isEnabled);
        server.setReachable(true);
        assertEquals("a failed upload adds no image", 0, images(photos));

        click(upload);
        pickImage("kept.png");
        waitFor("the photo uploaded", () -> images(photos) == 1);
        // maxImages is 1 here, so a single image turns the upload button off.
        assertFalse("the only place is taken", upload.isEnabled());
        RecyclerView list = photos.findViewById(R.id.images);
        // The list is measured and laid out by hand so that it creates the child view for its
        // item, whose remove button is then clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        click(list.getChildAt(0).findViewById(R.id.removeImage));
        assertEquals(0, images(photos));
        assertTrue("a removed image frees its place", upload.isEnabled());
        click(upload);
        pickImage("kept.png");
        waitFor("the photo uploaded again", () -> images(photos) == 1);

        String values = save("rules-message-2", false);
        JsonArray fields = new JsonParser().parse(values).getAsJsonArray();
        // The six fields of the photos-only form. Photos is the last, at index 5, and its URLs are
        // under stringList.
        assertEquals(6, fields.size());
        JsonArray urls = fields.get(5).getAsJsonObject().getAsJsonArray("stringList");
        assertEquals(1, urls.size());
        assertTrue("the uploaded file's URL: " + urls, urls.get(0).getAsString().matches("http://127\\.0\\.0\\.1:\\d+/files/.*kept\\.png"));
        asha.disconnect();
    }

    /** Signs in the member, has the admin post the form, opens the premium group's feed. */
    private ServerUser openFeed(String messageId, String title, boolean optional, int maxImages) throws Exception {
        signIn("9000000002");
        ServerUser asha = ServerUser.login(server, "9000000001").connect("msg_110_result");
        // The admin's session listens on msg_110_result before the form is emitted, as the
        // response is expected there.
        asha.emit("msg_110", formMessage(messageId, title, optional, maxImages));
        clickText("Feed");
        feed = waitForScreen(FeedActivity.class);
        return asha;
    }

    /**
     * Waits for the message's title in the feed before pressing its respond button, then hands
     * back the editors' container of the response screen.
     */
    private ViewGroup respond(String title) {
        waitForText(title);
        click(feed.findViewById(R.id.btnRespond));
        waitForScreen(CustomFormResponseActivity.class);
        return ((ActivityCustomFormResponseBinding) binding()).fieldViewContainer;
    }

    /**
     * Saves the open response and waits until the app holds the server's acknowledgement of it
     * (when again, a response other than the one before); returns its values as JSON.
     */
    private String save(String messageId, boolean again) {
        CustomFormResponseActivity response = (CustomFormResponseActivity) screen;
        click(((ActivityCustomFormResponseBinding) binding()).positiveButton);
        // The response screen must close back to the feed before the stored response is polled.
        returnTo(feed, response);
        // One-element arrays carry the values out of the lambda, which can only capture
        // effectively final locals.
        String[] values = new String[1];
        long[] time = new long[1];
        waitFor("the response acknowledged", () -> {
            CustomFormMessage.Response current = ConnectlyBase.getInstance().getSession().getEventProvider()
                    .getMessage(messageId).getMessageAs(CustomFormMessage.class).getCurrentResponse();
            // This reads as null, or again together with an unchanged time. Without again, any
            // stored response is accepted.
            if (current == null || again && current.getTime() == lastTime) {
                return false;
            }
            values[0] = JsonUtils.toJson(current.getFormValues());
            time[0] = current.getTime();
            return true;
        });
        // Remembered for the next save with again.
        lastTime = time[0];
        return values[0];
    }

    /**
     * 0 until the first save. Only save writes it.
     */
    private long lastTime;

    private static int images(View photos) {
        return ((RecyclerView) photos.findViewById(R.id.images)).getAdapter().getItemCount();
    }

    /** What each field's editor holds: texts, spinner positions, image counts. */
    private static List<String> states(ViewGroup form) {
        List<String> states = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            state(form.getChildAt(i), states);
        }
        return states;
    }

    /**
     * The order of the checks matters: Spinner and RecyclerView are ViewGroups, and EditText and
     * Button are TextViews, so each is caught before the general cases. A spinner's or list's
     * children are not walked.
     */
    private static void state(View view, List<String> states) {
        if (view instanceof Spinner) {
            states.add("position " + ((Spinner) view).getSelectedItemPosition());
        } else if (view instanceof RecyclerView) {
            states.add(((RecyclerView) view).getAdapter().getItemCount() + " images");
        } else if (view instanceof TextView) {
            states.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                state(((ViewGroup) view).getChildAt(i), states);
            }
        }
    }

    /** A message of type 110 to the premium group: a form with a field of each editable type. */
    private static JsonObject formMessage(String messageId, String title, boolean photosOnly, int maxImages) {
        JsonArray fields = new JsonArray();
        fields.add(field("f1", "Name", 0, false, null));
        // photosOnly drops the fields from Notes to Birth month. It is also passed as the required
        // flag of Photos below.
        if (!photosOnly) {
            fields.add(field("f2", "Notes", 20, false, null));
            fields.add(field("f3", "Age", 1, false, null));
            fields.add(field("f4", "Membership", 3, false, "[{\"listValueId\":\"l1\",\"listValue\":\"Single\"},"
                    + "{\"listValueId\":\"l2\",\"listValue\":\"Family\"}]"));
            fields.add(field("f5", "Volunteer", 4, false, null));
            fields.add(field("f6", "Member since", 2, false, null));
            fields.add(field("f7", "Best time to call", 15, false, null));
            fields.add(field("f8", "Birth month", 17, false, null));
        }
        fields.add(field("f9", "Graduation", 16, false, null));
        fields.add(field("f10", "Year of joining", 40, false, null));
        fields.add(field("f11", "Interests", 5, false, "[{\"listValueId\":\"i1\",\"listValue\":\"Reading\"},"
                + "{\"listValueId\":\"i2\",\"listValue\":\"Music\"}]"));
        fields.add(field("f12", "Team", 42, false, "[{\"listValueId\":\"t1\",\"listValue\":\"Operations\",\"subList\":"
                + "[{\"listValueId\":\"t11\",\"listValue\":\"Events\"},{\"listValueId\":\"t12\",\"listValue\":\"Logistics\"}]},"
                + "{\"listValueId\":\"t2\",\"listValue\":\"Outreach\"}]"));
        // Photos needs at least one image and takes at most maxImages.
        JsonObject photos = field("f13", "Photos", 41, photosOnly, null);
        photos.addProperty("minCount", 1);
        photos.addProperty("maxCount", maxImages);
        fields.add(photos);
        // The form's id is the message id followed by "-form".
        return formMessage(messageId, messageId + "-form", title, fields);
    }
}
