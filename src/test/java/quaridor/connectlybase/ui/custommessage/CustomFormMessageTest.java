/*
 * Asha builds a two-field form in the custom form composer and saves it from the menu. Ravi checks
 * the fields that were sent. Asha then fills the form in from its feed card, and Ravi's
 * msg_110_result carries her values. addField drives the add-field flow: it opens the type list,
 * picks a type, names the field and confirms the dialog.
 */
package quaridor.connectlybase.ui.custommessage;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import quaridor.connectlybase.databinding.ActivityAttachCustomFormBinding;
import quaridor.connectlybase.databinding.ActivityCustomFormResponseBinding;
import quaridor.connectlybase.databinding.CustomFormMessageItemBinding;
import quaridor.connectlybase.ui.custommessage.response.CustomFormResponseActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A custom form message: built in the feed, received by the other member, filled in. */
public class CustomFormMessageTest extends CustomMessageTest {

    @Test
    public void aFormIsBuiltSentAndFilledIn() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_110", "msg_110_result");
        openFeed(ASHA);

        tool(chat().customForm.getRoot());
        AttachCustomFormActivity composer = waitForScreen(AttachCustomFormActivity.class);
        ActivityAttachCustomFormBinding form = binding();
        form.titleEditText.setText("Volunteer sign-up");
        addField(form, 0, "Your name");
        addField(form, 1, "Hours you can give");
        // Each added field is listed in the composer as a line ending in ": " and its name; all
        // texts are printed if none matches.
        assertTrue(texts().toString(), texts().stream().anyMatch(t -> t.endsWith(": Your name")));
        assertTrue(shadowOf(composer).clickMenuItem(R.id.action_save));
        returnResult(composer, feed);

        JsonObject message = waitForEvent(ravi, "msg_110", "Volunteer sign-up");
        JsonArray fields = payload(message).getAsJsonObject("customForm").getAsJsonArray("fields");
        assertEquals(2, fields.size());
        assertEquals("Your name", fields.get(0).getAsJsonObject().get("customFieldName").getAsString());
        // The second field's sequence minus one is 1, so its sequence is 2: fields are numbered
        // from 1 in the order they were added.
        assertEquals(1, fields.get(1).getAsJsonObject().get("sequence").getAsInt() - 1);

        // the form is filled in from its card in the feed
        CustomFormMessageItemBinding card = DataBindingUtil.getBinding(row("Volunteer sign-up"));
        click(card.respondButton);
        CustomFormResponseActivity response = waitForScreen(CustomFormResponseActivity.class);
        ActivityCustomFormResponseBinding answer = binding();
        // The container holds one child per field in sequence order, so child 0 gets the name and
        // child 1 the hours.
        find(answer.fieldViewContainer.getChildAt(0), EditText.class).setText("Asha Rao");
        find(answer.fieldViewContainer.getChildAt(1), EditText.class).setText("6");
        click(answer.positiveButton);
        returnResult(response, feed);

        JsonObject result = waitForEvent(ravi, "msg_110_result", message.get("id").getAsString());
        // responseCount 1 counts Asha's single answer, and its formValues must hold both entered
        // values.
        assertEquals(1, result.get("responseCount").getAsInt());
        String values = result.getAsJsonObject("lastResponse").get("formValues").toString();
        assertTrue(values, values.contains("Asha Rao") && values.contains("6"));
    }

    /** Adds a field of the type at this position of the type list, with this name. */
    private void addField(ActivityAttachCustomFormBinding form, int type, String name) {
        // The type list opens from addFieldLayout, and the type is picked by its position there;
        // the test uses positions 0 and 1.
        click(form.addFieldLayout);
        chooseItem(type);
        waitFor("the field dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(name);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }
}
