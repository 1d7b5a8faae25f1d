/*
 * Posts a custom-form message from the admin over the server socket and responds to it in the app
 * as a member. Save is pressed repeatedly, and each refusal is expected to name the first field
 * still failing, in the form's field order: Name, Notes, Age, then two year checks, Interests,
 * Team and Photos. Two image uploads then reach the maximum of 2, and the response submitted at
 * the end is checked in the events the admin's connection receives.
 */
package quaridor.customformfield.field;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import com.quaridor.premiumapp.home.FeedActivity;

import quaridor.connectlybase.databinding.ActivityCustomFormResponseBinding;
import quaridor.connectlybase.ui.custommessage.response.CustomFormResponseActivity;
import quaridor.customformfield.FormTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The editors' own checks, on a custom-form message the admin posts to the premium group: each
 * required field left empty holds the response back with its message, until all are given; an
 * image field takes no more images than its maximum.
 */
public class FieldChecksTest extends FormTest {

    @Test
    public void eachRequiredFieldHoldsBackTheFormResponse() throws Exception {
        signIn("9000000002");
        // The admin's session listens for msg_110_result, where the member's response is expected
        // to arrive, before the form message is emitted.
        ServerUser asha = ServerUser.login(server, "9000000001").connect("msg_110_result");
        asha.emit("msg_110", formMessage());
        clickText("Feed");
        FeedActivity feed = waitForScreen(FeedActivity.class);
        waitForText("Member survey");
        click(feed.findViewById(R.id.btnRespond));
        CustomFormResponseActivity response = waitForScreen(CustomFormResponseActivity.class);
        ActivityCustomFormResponseBinding binding = binding();
        ViewGroup form = binding.fieldViewContainer;

        // Year of joining is emptied and Graduation gets a three-digit year, so both year fields
        // fail until each gets a full year. Each failure gives "Select year".
        find(field(form, "Year of joining"), EditText.class).setText("");
        find(field(form, "Graduation"), EditText.class).setText("201");
        refused(binding, "Please fill in Name");
        find(field(form, "Name"), EditText.class).setText("Ravi");
        refused(binding, "Please fill in Notes");
        find(field(form, "Notes"), EditText.class).setText("None");
        refused(binding, "Please fill in Age");
        find(field(form, "Age"), EditText.class).setText("31");
        refused(binding, "Select year");
        find(field(form, "Year of joining"), EditText.class).setText("2019");
        refused(binding, "Select year");
        find(field(form, "Graduation"), EditText.class).setText("2010");
        refused(binding, "Please select Interests");
        click(text(field(form, "Interests"), R.id.textValue));
        ((AlertDialog) openDialog()).getListView().performItemClick(null, 1, 1);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        refused(binding, "Please select Team");
        click(text(field(form, "Team"), R.id.textValue));
        openDialog();
        clickText("Outreach");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Photos alone has minCount 1, so the form is still refused with no image.
        refused(binding, "Add at least 1 images");

        View photos = field(form, "Photos");
        Button upload = find(photos, Button.class);
        for (int i = 1; i <= 2; i++) {
            click(upload);
            pickImage("photo" + i + ".png");
            int count = i;
            // count copies i, because the lambda can only capture an effectively final value.
            waitFor("photo " + i + " uploaded", () -> ((RecyclerView) photos.findViewById(R.id.images)).getAdapter().getItemCount() == count);
        }
        // maxCount is 2 for every field, so after two uploads the upload button is off.
        assertFalse("no more images than the maximum", upload.isEnabled());

        click(binding.positiveButton);
        returnTo(feed, response);
        // The result arrives as events on the admin's connection, and the test waits until their
        // joined text holds the form values.
        waitFor("the response's result", () -> received(asha).contains("\"formValues\""));
        String result = received(asha);
        // Outreach is a top-level item, so its id t2 is what is sent.
        assertTrue(result, result.contains("\"Ravi\"") && result.contains("\"i2\"") && result.contains("\"t2\""));
        asha.disconnect();
    }

    /** Save keeps the response open and tells what is missing. */
    private void refused(ActivityCustomFormResponseBinding binding, String message) {
        // The idle pass lets the toast post before its text is read. The screen must not be
        // finishing, because a refused save keeps the response open.
        click(binding.positiveButton);
        idle(0);
        assertEquals(message, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private static String received(ServerUser user) {
        // The events list is read under its own lock, so other code locking the same list cannot
        // change it during the loop. Element 1 of each event is what gets joined.
        synchronized (user.received) {
            StringBuilder all = new StringBuilder();
            for (String[] event : user.received) {
                all.append(event[1]);
            }
            return all.toString();
        }
    }

    /** A message of type 110 to the premium group: a form with a required field of each checked type. */
    private static JsonObject formMessage() {
        JsonArray fields = new JsonArray();
        // The five-argument field with a minimum count ties each field's type number to its name.
        // Every field here is required.
        fields.add(field("f1", "Name", 0, 0, null));
        fields.add(field("f2", "Notes", 20, 0, null));
        fields.add(field("f3", "Age", 1, 0, null));
        fields.add(field("f4", "Year of joining", 40, 0, null));
        fields.add(field("f5", "Graduation", 16, 0, null));
        fields.add(field("f6", "Interests", 5, 0, "[{\"listValueId\":\"i1\",\"listValue\":\"Reading\"},"
                + "{\"listValueId\":\"i2\",\"listValue\":\"Music\"}]"));
        fields.add(field("f7", "Team", 42, 0, "[{\"listValueId\":\"t1\",\"listValue\":\"Operations\",\"subList\":"
                + "[{\"listValueId\":\"t11\",\"listValue\":\"Events\"}]},{\"listValueId\":\"t2\",\"listValue\":\"Outreach\"}]"));
        fields.add(field("f8", "Photos", 41, 1, null));
        return formMessage("form-checks-message-1", "form-checks-1", "Member survey", fields);
    }

    /**
     * Builds through the field that takes a required flag, passing true, then sets minCount and a
     * maxCount of 2 on every field.
     */
    private static JsonObject field(String id, String name, int type, int minCount, String list) {
        JsonObject field = field(id, name, type, true, list);
        field.addProperty("minCount", minCount);
        field.addProperty("maxCount", 2);
        return field;
    }
}
