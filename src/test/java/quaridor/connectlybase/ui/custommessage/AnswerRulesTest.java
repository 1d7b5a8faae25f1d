/*
 * Covers five answer scenarios. In each one Ravi is a ServerUser who sends or receives the
 * message, and Asha answers in the feed. They test aggregation input checks and replacement, a
 * multi-choice selection and how it is restored, a required form field, an answer while Asha's
 * socket is closed, and a response notification after Asha leaves the feed. The helpers at the end
 * drive the aggregation dialog, find its input layout, read an option's activated state in a
 * dialog list, and count the events Ravi received.
 */
package quaridor.connectlybase.ui.custommessage;

import android.content.DialogInterface;
import androidx.test.platform.app.InstrumentationRegistry;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quaridor.connectlybase.databinding.ActivityAttachLikeDislikeBinding;
import quaridor.connectlybase.databinding.ActivityCustomFormResponseBinding;
import quaridor.connectlybase.databinding.CustomFormMessageItemBinding;
import quaridor.connectlybase.databinding.ListItemMessageLikeDislikePollBinding;
import quaridor.connectlybase.ui.custommessage.response.CustomFormResponseActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Answering custom messages: checked input, kept and replaced answers, no connection, the sender told. */
public class AnswerRulesTest extends CustomMessageTest {

    @Test
    public void anAggregationAnswerIsCheckedThenReplacedNotRepeated() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_60_result");
        JsonObject content = new JsonObject();
        content.addProperty("text", "Hours of sleep");
        content.addProperty("label", "hours");
        // Type 0 with an empty result object sends the question with no answers yet.
        content.addProperty("type", 0);
        content.add("result", new JsonObject());
        openFeed(ASHA);
        // The type number 60 matches the msg_60 events. The returned id is what the result events
        // are matched on.
        String id = sendToGroup(ravi, 60, content);
        waitForMessage("Hours of sleep");

        // Empty text leaves an error naming the label "hours". The dialog stays open, so the next
        // respond call passes null to reuse it.
        respond("Hours of sleep", "");
        assertEquals("Please enter hours", String.valueOf(dialogInput().getError()));
        // Text that is not a number gets a different error, still in the same dialog.
        respond(null, "a lot");
        assertEquals("Please enter valid hours", String.valueOf(dialogInput().getError()));
        respond(null, "7");
        JsonObject result = waitForEvent(ravi, "msg_60_result", id);
        // With one answer of 7, the aggregate is 7.
        assertEquals(7, result.get("aggregatedResult").getAsDouble(), 0);

        // the same answer again is not sent; a new one replaces it
        idle(500);
        click(row("Hours of sleep").findViewById(R.id.btnRespond));
        waitFor("the aggregation dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        // The reopened dialog is prefilled with the kept answer, formatted as a double: "7.0".
        assertEquals("7.0", dialogInput().getEditText().getText().toString());
        // The count is taken before saving the unchanged answer. An equal count a second later
        // shows that nothing was sent.
        int results = count(ravi, "msg_60_result");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        idle(1000);
        assertEquals(results, count(ravi, "msg_60_result"));
        respond("Hours of sleep", "8");
        waitFor("the new answer", () -> count(ravi, "msg_60_result") > results);
        result = ravi.lastReceived("msg_60_result", id);
        // responseCount stays 1 and the aggregate is 8, so Asha's new answer replaced her 7
        // instead of adding a second response.
        assertEquals(1, result.get("responseCount").getAsInt());
        assertEquals(8, result.get("aggregatedResult").getAsDouble(), 0);
    }

    @Test
    public void aMultiChoiceAnswerNeedsAnOptionAndIsShownAgainOnReopening() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_50_result");
        JsonObject content = new JsonObject();
        content.addProperty("text", "Which games?");
        JsonArray games = new JsonArray();
        games.add("Chess");
        games.add("Carrom");
        games.add("Cards");
        content.add("list", games);
        content.add("result", new JsonObject());
        openFeed(ASHA);
        String id = sendToGroup(ravi, 50, content);
        waitForMessage("Which games?");

        click(row("Which games?").findViewById(R.id.btnRespond));
        waitFor("the poll dialog", () -> texts().contains("Chess"));
        // Saving with no option chosen shows the select-option toast and leaves the dialog open.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app().getString(R.string.msg_select_option), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The taps go Cards, Carrom, Chess, then Carrom again, which unchecks it. Cards (position
        // 2) and Chess (position 0) stay chosen, and the result lists them as [2,0].
        clickDialogRow("Cards");
        clickDialogRow("Carrom");
        clickDialogRow("Chess");
        clickDialogRow("Carrom");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        JsonObject result = waitForEvent(ravi, "msg_50_result", id);
        assertEquals("[2,0]", result.getAsJsonObject("lastResponse").get("selectedPositions").toString());

        idle(500);
        click(row("Which games?").findViewById(R.id.btnRespond));
        waitFor("the poll dialog again", () -> ShadowDialog.getLatestDialog().isShowing() && texts().contains("Chess"));
        // In the reopened dialog, Chess and Cards are activated and Carrom is not, matching the
        // saved answer.
        android.view.View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(java.util.Arrays.asList(true, false, true), java.util.Arrays.asList(
                selected(decor, "Chess"), selected(decor, "Carrom"), selected(decor, "Cards")));
    }

    @Test
    public void aRequiredFormFieldLeftEmptyKeepsTheFormOpen() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_110_result");
        JsonObject field = new JsonObject();
        field.addProperty("customFieldId", "f1");
        field.addProperty("customFieldName", "Room number");
        field.addProperty("customFieldType", 0);
        field.addProperty("isRequired", true);
        field.addProperty("sequence", 1);
        JsonArray fields = new JsonArray();
        fields.add(field);
        JsonObject form = new JsonObject();
        form.addProperty("id", "form-1");
        form.addProperty("formTitle", "Room booking");
        form.add("fields", fields);
        JsonObject content = new JsonObject();
        content.addProperty("text", "Room booking");
        content.add("customForm", form);
        openFeed(ASHA);
        String id = sendToGroup(ravi, 110, content);
        waitForMessage("Room booking");

        // DataBindingUtil.getBinding recovers the form card's binding from its row view, and that
        // binding exposes the respond button.
        click(((CustomFormMessageItemBinding) DataBindingUtil.getBinding(row("Room booking"))).respondButton);
        CustomFormResponseActivity response = waitForScreen(CustomFormResponseActivity.class);
        ActivityCustomFormResponseBinding answer = binding();
        // With the required Room number empty, saving shows a toast naming that field, and the
        // screen does not finish.
        click(answer.positiveButton);
        assertEquals(app().getString(R.string.toast_enter_custom_field_value, "Room number"),
                ShadowToast.getTextOfLatestToast());
        assertFalse(response.isFinishing());

        // The field's EditText is searched for inside the container's first child, which is the
        // only field here.
        find(answer.fieldViewContainer.getChildAt(0), EditText.class).setText("12");
        click(answer.positiveButton);
        returnResult(response, feed);
        JsonObject result = waitForEvent(ravi, "msg_110_result", id);
        // formValues, read as JSON text, must contain the entered 12; the whole result is printed
        // if it does not.
        assertTrue(result.toString(), result.getAsJsonObject("lastResponse").get("formValues").toString().contains("12"));
    }

    @Test
    public void anAnswerWithoutAConnectionIsRefusedAndNotKept() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_30_result");
        openFeed(ASHA);
        JsonObject content = new JsonObject();
        content.addProperty("text", "Movie tonight?");
        content.addProperty("positiveText", "Yes");
        content.addProperty("negativeText", "No");
        String id = sendToGroup(ravi, 30, content);
        waitForMessage("Movie tonight?");

        // Closing Asha's socket is confirmed from the server log. The wait passes once her
        // disconnect entries are at least as many as her connect entries.
        quaridor.connectlybase.ConnectlyBase.getInstance().getSession().getSocketManager().close();
        waitFor("the socket down", () -> server.log().stream().filter(("socket disconnected: " + userId(ASHA))::equals).count()
                >= server.log().stream().filter(("socket connected: " + userId(ASHA))::equals).count());
        ListItemMessageLikeDislikePollBinding card = DataBindingUtil.getBinding(row("Movie tonight?"));
        // The tap while offline shows the network error. Half a second later the button is still
        // not activated and Ravi has received no result.
        click(card.likeButton);
        waitForText(app().getString(R.string.msg_network_error));
        idle(500);
        assertFalse(card.likeButton.isActivated());
        assertEquals(0, count(ravi, "msg_30_result"));

        // connected again, the same tap is answered and kept
        quaridor.connectlybase.ConnectlyBase.getInstance().getSession().getSocketManager().open();
        waitOnline(ASHA);
        click(card.likeButton);
        JsonObject result = waitForEvent(ravi, "msg_30_result", id);
        // yesCount 1 shows the like was counted as a yes. The binding is then looked up again from
        // the current row instead of reusing card.
        assertEquals(1, result.get("yesCount").getAsInt());
        waitFor("the answer kept", () -> ((ListItemMessageLikeDislikePollBinding) DataBindingUtil.getBinding(row("Movie tonight?")))
                .likeButton.isActivated());
    }

    @Test
    public void anAnswerReachesTheSenderAwayFromTheFeedAsANotification() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_30", "msg_30_result");
        openFeed(ASHA);
        tool(chat().poll.getRoot());
        // Item 0 of the poll tool's list opens the yes/no composer.
        chooseItem(0);
        AttachLikeDislikeActivity composer = waitForScreen(AttachLikeDislikeActivity.class);
        ActivityAttachLikeDislikeBinding form = binding();
        form.responseInput.setText("Lunch at one?");
        click(form.actionButton);
        returnResult(composer, feed);
        JsonObject poll = waitForEvent(ravi, "msg_30", "Lunch at one?");

        // Asha leaves the feed; Ravi answers
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // With the feed paused and stopped, Asha is away from it, so Ravi's answer is expected
            // as a notification.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(feed);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(feed);
        });
        ravi.emit("msg_30_response", response(poll.get("id").getAsString(), ravi.id, "response", 0));
        String text = "Ravi Kumar " + app().getString(R.string.msg_has_response);
        // The wait checks every notification for text ending in the sender's name followed by the
        // has-response string.
        waitFor("the response notification", () -> notifications().stream().anyMatch(n ->
                String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).endsWith(text)));
        // tapped, it leads back to the poll
        assertTrue(tapNotification(text) instanceof com.quaridor.premiumapp.home.FeedActivity);
        waitForMessage("Lunch at one?");
    }

    /** Whether the dialog's list shows this option as chosen (scrolling the list to it). */
    private static boolean selected(android.view.View decor, String option) {
        // A RecyclerView holds views only for rows on screen. So each adapter position is scrolled
        // to and laid out with idle(0) before the dialog is searched for the option's text.
        android.support.v7.widget.RecyclerView list = find(decor, android.support.v7.widget.RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(0);
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            decor.findViewsWithText(found, option, android.view.View.FIND_VIEWS_WITH_TEXT);
            for (android.view.View view : found) {
                // Only shown views whose whole text equals the option count, so an off-screen
                // recycled view, or a longer text that contains the option, is skipped.
                if (view.isShown() && option.equals(((TextView) view).getText().toString())) {
                    return view.isActivated();
                }
            }
        }
        // Reached only when no position shows a view with exactly this text.
        throw new AssertionError("no option " + option);
    }

    /** Opens the aggregation dialog of this row (null: the one open), enters the text and saves. */
    private void respond(String row, String text) {
        // A null row skips opening, so the text goes into the dialog that is already showing.
        if (row != null) {
            click(row(row).findViewById(R.id.btnRespond));
            waitFor("the aggregation dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        dialogInput().getEditText().setText(text);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The short idle lets the save be handled before the caller checks errors or events.
        idle(100);
    }

    /**
     * The latest dialog's TextInputLayout carries both the error text and the EditText the answer
     * goes into.
     */
    private static TextInputLayout dialogInput() {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextInputLayout.class);
    }

    private static int count(ServerUser user, String event) {
        // Ravi's received list is locked while it is read. Entries are counted when their first
        // element equals the event name.
        synchronized (user.received) {
            return (int) user.received.stream().filter(r -> r[0].equals(event)).count();
        }
    }
}
