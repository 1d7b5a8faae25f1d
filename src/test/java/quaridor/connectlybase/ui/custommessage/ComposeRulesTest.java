/*
 * Checks what the composers refuse, each run from Asha's feed. A yes/no poll without a question is
 * refused, and so is a multi-choice poll with a repeated option and only one option; Ravi receives
 * neither. An event is refused without a venue and with a reversed date range, then sent without
 * dates. A checklist is refused without a title, then saved with no task, which is refused too.
 */
package quaridor.connectlybase.ui.custommessage;

import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quaridor.connectlybase.databinding.ActivityAttachEventBinding;
import quaridor.connectlybase.databinding.ActivityAttachLikeDislikeBinding;
import quaridor.connectlybase.databinding.ActivityAttachSingleMultiChoiceBinding;
import quaridor.connectlybase.databinding.ActivityAttachTaskBinding;
import quaridor.connectlybase.ui.custommessage.response.SingleChecklistTaskResponseActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Composing custom messages: what the composers refuse, and what they send without. */
public class ComposeRulesTest extends CustomMessageTest {

    @Test
    public void composersKeepIncompletePollsBack() throws Exception {
        // Ravi listens for both poll events, so an empty received list at the end shows that
        // neither composer sent anything.
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_30", "msg_50");
        openFeed(ASHA);

        // a yes/no poll without its question
        tool(chat().poll.getRoot());
        chooseItem(0);
        AttachLikeDislikeActivity yesNo = waitForScreen(AttachLikeDislikeActivity.class);
        ActivityAttachLikeDislikeBinding yesNoForm = binding();
        click(yesNoForm.actionButton);
        // The missing question leaves an error on the question layout, and the composer stays
        // open.
        assertEquals(app().getString(R.string.msg_question_text), String.valueOf(yesNoForm.layoutQuestion.getError()));
        assertFalse(yesNo.isFinishing());
        // The yes/no composer is finished by hand and screen is set back to the feed, so the next
        // tool click runs against the feed.
        yesNo.finish();
        screen = feed;

        // a multi-choice poll: the same option twice counts once, and one option is not enough
        tool(chat().poll.getRoot());
        // Item 2 of the poll tool's list opens the multi-choice composer.
        chooseItem(2);
        AttachSingleMultiChoiceActivity choice = waitForScreen(AttachSingleMultiChoiceActivity.class);
        ActivityAttachSingleMultiChoiceBinding form = binding();
        form.valueInput.setText("Where shall we meet?");
        // Park is added twice: the second try is refused with the already-exists toast, leaving
        // one option row. Submitting then asks for at least two options.
        for (int i = 0; i < 2; i++) {
            form.answerInput.setText("Park");
            click(form.addButton);
        }
        assertEquals(app().getString(R.string.msg_add_list_values_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, form.listValueLayout.getChildCount());
        click(form.submitButton);
        assertEquals(app().getString(R.string.msg_two_fields_required), ShadowToast.getTextOfLatestToast());
        assertFalse(choice.isFinishing());

        // The pause gives any send time to arrive before the received list is checked.
        idle(500);
        synchronized (ravi.received) {
            assertTrue(String.valueOf(ravi.received), ravi.received.isEmpty());
        }
    }

    @Test
    public void anEventNeedsItsVenueRefusesAReversedRangeAndMayGoWithoutDates() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_70");
        openFeed(ASHA);
        tool(chat().event.getRoot());
        AttachEventActivity composer = waitForScreen(AttachEventActivity.class);
        ActivityAttachEventBinding form = binding();
        form.questionEditText.setText("Quiz night");
        click(form.submitButton);
        // The missing venue shows its error on the venue layout, and the composer does not finish.
        assertEquals(app().getString(R.string.msg_enter_event_venue), String.valueOf(form.venueLayout.getError()));
        assertFalse(composer.isFinishing());

        // the range ends the day before it starts
        click(form.dateEditText);
        waitFor("the date picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The date set below is yesterday, one day before today.
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.DAY_OF_MONTH, -1);
        // The second child of the row holding the picker's ToggleButton is clicked before the date
        // is set. The toast below confirms the date set next was taken as the end of the range.
        click(((android.view.ViewGroup) find(picker, android.widget.ToggleButton.class).getParent()).getChildAt(1));
        find(picker, android.widget.DatePicker.class).updateDate(end.get(java.util.Calendar.YEAR),
                end.get(java.util.Calendar.MONTH), end.get(java.util.Calendar.DAY_OF_MONTH));
        clickText(app().getString(android.R.string.ok));
        idle(0);
        assertEquals("End date must be greater or equal to start date", ShadowToast.getTextOfLatestToast());
        // The refused range leaves the date field empty.
        assertEquals("", form.dateEditText.getText().toString());

        form.venueEditText.setText("Town hall");
        click(form.submitButton);
        returnResult(composer, feed);
        JsonObject event = payload(waitForEvent(ravi, "msg_70", "Quiz night"));
        assertEquals("Town hall", event.get("venue").getAsString());
        // With no dates picked, both startDate and endDate are sent as -1.
        assertEquals(-1, event.get("startDate").getAsLong());
        assertEquals(-1, event.get("endDate").getAsLong());
    }

    @Test
    public void aChecklistNeedsItsTitleAndATask() throws Exception {
        openFeed(ASHA);
        tool(chat().task.getRoot());
        // Item 1 of the task tool's list opens the task composer used for a checklist.
        chooseItem(1);
        AttachTaskActivity composer = waitForScreen(AttachTaskActivity.class);
        ActivityAttachTaskBinding form = binding();
        click(form.submitButton);
        // Submitting with no title shows the title error, and the composer stays open.
        assertEquals(app().getString(R.string.msg_enter_task_title), String.valueOf(form.layoutTitle.getError()));
        assertFalse(composer.isFinishing());

        // With a title entered, submitting opens the checklist screen. Saving there from the menu
        // with no task shows the empty-task error and keeps the screen open.
        form.dateInput.setText("Spring cleaning");
        click(form.submitButton);
        SingleChecklistTaskResponseActivity checklist = waitForScreen(SingleChecklistTaskResponseActivity.class);
        assertTrue(shadowOf(checklist).clickMenuItem(R.id.action_save));
        waitForText(app().getString(R.string.error_empty_task_not_allowed));
        assertFalse(checklist.isFinishing());
    }
}
