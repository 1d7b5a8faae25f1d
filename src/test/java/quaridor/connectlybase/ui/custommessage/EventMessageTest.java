/*
 * Drives one event flow end to end with the helpers of CustomMessageTest. Asha composes an event
 * from the feed's event tool, the composer's result is handed back to the feed, and Ravi, a socket
 * user connected for msg_70 and msg_70_result, checks the sent payload. Ravi then answers no over
 * the socket and Asha answers maybe on the card, each answer confirmed by a msg_70_result count,
 * before the results screen is opened and its pie and counters are read. The order matters because
 * each later check waits on events that the earlier steps cause.
 */
package quaridor.connectlybase.ui.custommessage;

import android.widget.DatePicker;
import android.widget.ToggleButton;

import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import quaridor.connectlybase.databinding.ActivityAttachEventBinding;
import quaridor.connectlybase.databinding.FragmentResultEventBinding;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An event message: composed in the feed with a date range, answered by both, charted. */
public class EventMessageTest extends CustomMessageTest {

    @Test
    public void anEventIsComposedAnsweredAndCharted() throws Exception {
        // Connect names the two events that waitForEvent later looks up on Ravi's side.
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_70", "msg_70_result");
        openFeed(ASHA);

        tool(chat().event.getRoot());
        AttachEventActivity composer = waitForScreen(AttachEventActivity.class);
        ActivityAttachEventBinding form = binding();
        form.questionEditText.setText("Team dinner");
        form.venueEditText.setText("Green Cafe");
        // the date range: from today to the day after tomorrow
        click(form.dateEditText);
        // The test waits for the dialog to be showing before it reads the window, because right
        // after the click the latest dialog can be missing or not yet shown.
        waitFor("the date picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 2);
        // The end toggle is taken as the second child of the first ToggleButton's parent. Clicking
        // it makes the date set next the end of the range, which the assertion below checks.
        ToggleButton endToggle = (ToggleButton) ((android.view.ViewGroup) find(picker, ToggleButton.class).getParent()).getChildAt(1);
        click(endToggle);
        find(picker, DatePicker.class).updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        clickText(app().getString(android.R.string.ok));
        idle(0);
        // The field's text is cut to what follows "to" and compared as day/month/year, with one
        // added to the month because Calendar months start at 0. For day 5 of month index 2, the
        // expected text is 5/3/ followed by the year.
        assertEquals(end.get(Calendar.DAY_OF_MONTH) + "/" + (end.get(Calendar.MONTH) + 1) + "/" + end.get(Calendar.YEAR),
                form.dateEditText.getText().toString().replaceAll(".*to +", ""));
        // Attaching waits for the upload to show in the server log, so the imageUrl checked below
        // already points at the server's files.
        attachImage(composer, form.attachImageLayout);
        click(form.submitButton);
        // Hands the composer's result to the feed and makes the feed the current screen again,
        // which the card lookups below rely on.
        returnResult(composer, feed);

        JsonObject event = waitForEvent(ravi, "msg_70", "Team dinner");
        String id = event.get("id").getAsString();
        JsonObject content = payload(event);
        assertEquals("Green Cafe", content.get("venue").getAsString());
        assertTrue(content.get("imageUrl").getAsString().contains("/files/"));
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(content.get("endDate").getAsLong());
        // Only the day of the year is compared, so the time of day stored in endDate does not
        // matter.
        assertEquals(end.get(Calendar.DAY_OF_YEAR), endDate.get(Calendar.DAY_OF_YEAR));
        // Ravi answers 0, which the result counts as noCount 1. This wait confirms that count
        // before Asha's own answer is sent.
        ravi.emit("msg_70_response", response(id, ravi.id, "response", 0));
        waitForEvent(ravi, "msg_70_result", "\"noCount\":1");

        // Asha answers "maybe" on the event's card
        waitFor("Ravi's answer in the feed", () -> row("Team dinner") != null);
        // Its tertiary button is the maybe answer, as the label check confirms.
        android.widget.Button maybe = ((quaridor.connectlybase.databinding.MessageEventBinding) android.databinding.DataBindingUtil
                .getBinding(row("Team dinner"))).tertiaryButton;
        assertEquals("Maybe", maybe.getText().toString());
        click(maybe);
        // After Asha's maybe, the result must show maybeCount 1, Ravi's earlier no still counted,
        // and no yes.
        JsonObject result = waitForEvent(ravi, "msg_70_result", "\"maybeCount\":1");
        assertEquals(0, result.get("yesCount").getAsInt());
        assertEquals(1, result.get("noCount").getAsInt());

        // The click is repeated inside the wait until follow() reports the results screen.
        waitFor("the results", () -> {
            clickMessage("Team dinner");
            return follow() instanceof MessageResultActivity;
        });
        FragmentResultEventBinding results = resultBinding();
        waitFor("the pie", () -> results.chart.getData() != null);
        // slices by answer type: no (10), yes (20), maybe (30)
        PieData pie = results.chart.getData();
        // The entries follow the slice order no, yes, maybe, so Ravi's no and Asha's maybe give
        // the values 1, 0 and 1.
        assertEquals(3, pie.getDataSet().getEntryCount());
        assertEquals(1f, pie.getDataSet().getEntryForIndex(0).getVal(), 0);
        assertEquals(0f, pie.getDataSet().getEntryForIndex(1).getVal(), 0);
        assertEquals(1f, pie.getDataSet().getEntryForIndex(2).getVal(), 0);
        assertEquals("0", results.countValue.getText().toString());
        assertEquals("1", results.groupValue.getText().toString());
        assertEquals("1", results.listValue.getText().toString());
    }
}
