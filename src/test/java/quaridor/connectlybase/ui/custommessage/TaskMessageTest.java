/*
 * Drives two task-message flows end to end against the test server: Asha builds a checklist from
 * the chat's task tool, and Ravi's connected session receives the saved message. Ravi answers with
 * a response event, and Asha then reopens the message to tick the remaining tasks. Each screen's
 * result is passed back in order, checklist to composer and then composer to feed, before the
 * server event is awaited. The server assigns the task ids, and the checklist rows use them as
 * view tags, so the test looks the ids up by name with taskId.
 */
package quaridor.connectlybase.ui.custommessage;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.databinding.DataBindingUtil;

import quaridor.connectlybase.databinding.ActivityAttachTaskBinding;
import quaridor.connectlybase.databinding.TaskChecklistItemBinding;
import quaridor.connectlybase.databinding.TaskResponseMultiChecklistBinding;
import quaridor.connectlybase.ui.custommessage.response.MultiChecklistTaskResponseActivity;
import quaridor.connectlybase.databinding.TaskResponseSingleChecklistBinding;
import quaridor.connectlybase.ui.custommessage.response.SingleChecklistTaskResponseActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task messages: a checklist composed in the feed, its tasks ticked off by both members. */
public class TaskMessageTest extends CustomMessageTest {

    @Test
    public void aChecklistIsComposedAndTickedOffByBothMembers() throws Exception {
        // Ravi's session is connected to the message event and its result event before Asha opens
        // the feed, so the later waits can see events sent from then on.
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_91", "msg_91_result");
        openFeed(ASHA);

        tool(chat().task.getRoot());
        // Row 1 of the task menu leads to the single-checklist screen; the second test picks row 0
        // for the categorised one.
        chooseItem(1);
        AttachTaskActivity composer = waitForScreen(AttachTaskActivity.class);
        ActivityAttachTaskBinding form = binding();
        TextInputLayout text = box(app().getString(R.string.hint_task_title));
        // An empty title must set an error on the title box instead of moving on.
        click(form.submitButton);
        assertNotNull(text.getError());
        // The date field must open a dialog holding a DatePicker; the dialog is only checked for
        // and dismissed, and no date is picked.
        click(input(app().getString(R.string.date)));
        waitFor("the date picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class));
        ShadowDialog.getLatestDialog().dismiss();
        find(text, EditText.class).setText("Clean the hall");
        // The attached image is checked later through the message's imageUrl, which must contain
        // "/files/".
        attachImage(composer, form.attachImageLayout);
        click(form.submitButton);
        SingleChecklistTaskResponseActivity checklist = waitForScreen(SingleChecklistTaskResponseActivity.class);
        TaskResponseSingleChecklistBinding tasks = binding();
        // A task is added by typing its name and firing the IME Done action; the loop adds two,
        // and the payload below must hold exactly two.
        for (String task : new String[]{"Sweep", "Mop"}) {
            tasks.taskInput.setText(task);
            tasks.taskInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        // Asserting the return value makes the test fail if the save item could not be clicked.
        assertTrue(shadowOf(checklist).clickMenuItem(R.id.action_save));
        returnResult(checklist, composer);
        returnResult(composer, feed);

        // The message is matched by its title, and its id is what Ravi's response must name.
        JsonObject message = waitForEvent(ravi, "msg_91", "Clean the hall");
        assertTrue(payload(message).get("imageUrl").getAsString().contains("/files/"));
        String id = message.get("id").getAsString();
        JsonArray sent = payload(message).getAsJsonArray("tasks");
        assertEquals(2, sent.size());
        // Looking ids up by name keeps the test independent of the order in which the server lists
        // the tasks.
        String sweep = taskId(sent, "Sweep");
        String mop = taskId(sent, "Mop");
        // Ravi answers as another member would: a response naming the message, himself and Sweep's
        // id, marked complete, emitted on "msg_91_response".
        JsonObject done = response(id, ravi.id, "taskId", sweep);
        done.addProperty("isCompleted", true);
        ravi.emit("msg_91_response", done);
        // Waiting for a result event carrying Sweep's id makes sure the server recorded Ravi's
        // tick before Asha looks at the checklist.
        waitForEvent(ravi, "msg_91_result", sweep);

        // Asha opens the checklist from the feed: Ravi's tick is there, she ticks the other task
        waitForText("Ravi Kumar completed Sweep in Clean the hall");
        // The click is repeated inside waitFor until the followed screen is the checklist, rather
        // than relying on the first click.
        waitFor("the checklist", () -> {
            clickMessage("Clean the hall");
            return follow() instanceof SingleChecklistTaskResponseActivity;
        });
        TaskResponseSingleChecklistBinding answer = binding();
        assertTrue(checkbox(answer, sweep).isChecked());
        assertFalse(checkbox(answer, mop).isChecked());
        // When the checklist is opened to answer rather than to compose, the task input is hidden.
        assertEquals(View.GONE, answer.taskInput.getVisibility());
        click(checkbox(answer, mop));
        JsonObject result = waitForEvent(ravi, "msg_91_result", mop);
        // doneTasks holds Sweep from Ravi and Mop from Asha, so its size is 2.
        assertEquals(2, result.getAsJsonArray("doneTasks").size());
        // The tick must still be set once the result has come back, not only right after the
        // click.
        waitFor("the tick to stay", () -> checkbox(answer, mop).isChecked());
        // The progress bar counts the ticked tasks: 2 of the 2.
        assertEquals(2, answer.progressBar.getProgress());
    }

    @Test
    public void aMultiChecklistIsComposedByCategoriesAndTickedOff() throws Exception {
        // The same setup as the first test, on the "msg_90" events.
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_90", "msg_90_result");
        openFeed(ASHA);

        tool(chat().task.getRoot());
        chooseItem(0);
        AttachTaskActivity composer = waitForScreen(AttachTaskActivity.class);
        ActivityAttachTaskBinding form = binding();
        // The message is later found by this text, so dateInput is the field that carries the
        // title on this path.
        form.dateInput.setText("Picnic preparations");
        click(form.submitButton);
        MultiChecklistTaskResponseActivity checklist = waitForScreen(MultiChecklistTaskResponseActivity.class);
        TaskResponseMultiChecklistBinding lists = binding();
        // Adding a checklist inflates an item into checkListContainer; idle(0) runs the pending UI
        // work so that child 0 exists and has a binding.
        click(lists.addCheckListButton);
        idle(0);
        TaskChecklistItemBinding food = DataBindingUtil.getBinding(lists.checkListContainer.getChildAt(0));
        food.checkListName.setText("Food");
        food.taskInput.setText("Buy bread");
        food.taskInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(shadowOf(checklist).clickMenuItem(R.id.action_save));
        returnResult(checklist, composer);
        returnResult(composer, feed);

        JsonObject message = waitForEvent(ravi, "msg_90", "Picnic preparations");
        JsonObject content = payload(message);
        // The category name travels in "categories", while its tasks are looked up in the
        // message's flat "tasks" array.
        assertEquals("Food", content.getAsJsonArray("categories").get(0).getAsJsonObject().get("name").getAsString());
        String bread = taskId(content.getAsJsonArray("tasks"), "Buy bread");

        // Asha ticks the list's only task: the list is complete, and Ravi learns of it
        waitFor("the checklist", () -> {
            clickMessage("Picnic preparations");
            return follow() instanceof MultiChecklistTaskResponseActivity;
        });
        TaskResponseMultiChecklistBinding answer = binding();
        TaskChecklistItemBinding shown = DataBindingUtil.getBinding(answer.checkListContainer.getChildAt(0));
        // shown.checkbox is the list-level box, which stays unticked while the list's task is
        // open.
        assertFalse(shown.checkbox.isChecked());
        // Each task row is tagged with its task id, so the id from the payload finds the row to
        // tick.
        click(shown.taskContainer.findViewWithTag(bread).findViewById(R.id.checkbox));
        JsonObject result = waitForEvent(ravi, "msg_90_result", bread);
        // lastResponse names Asha as the member who answered last.
        assertEquals(userId(ASHA), result.getAsJsonObject("lastResponse").get("userId").getAsString());
        waitFor("the list to be complete", () -> shown.checkbox.isChecked());
        // A progress of 1 is the list's single task done; the list box ticking above marks the
        // list complete.
        assertEquals(1, shown.progressBar.getProgress());
    }

    /**
     * Returns the id of the first entry whose "name" equals name; if none matches, it fails with
     * an AssertionError that prints the whole array.
     */
    private static String taskId(JsonArray tasks, String name) {
        for (JsonElement task : tasks) {
            if (name.equals(task.getAsJsonObject().get("name").getAsString())) {
                return task.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no task " + name + " in " + tasks);
    }

    /**
     * Finds the checkbox inside the row tagged with taskId; if no row has that tag, findViewById
     * is called on null and throws.
     */
    private static CheckBox checkbox(TaskResponseSingleChecklistBinding screen, String taskId) {
        return (CheckBox) screen.taskContainer.findViewWithTag(taskId).findViewById(R.id.checkbox);
    }
}
