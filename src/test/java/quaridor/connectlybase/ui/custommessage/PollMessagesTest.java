/*
 * Covers poll messages end to end with the helpers of CustomMessageTest. In three tests Asha
 * chooses a poll kind by its position in the poll tool's list dialog (0 yes/no, 1 single choice, 2
 * multiple choice) and composes the poll. Ravi, a socket user, then reads the msg_30, msg_40 or
 * msg_50 event, answers on the matching _response event and waits for the _result event. After
 * that, Asha opens the results screen and its charts are read. In the last test the roles are
 * reversed: Ravi sends a single-choice poll and Asha answers it through the feed's dialog.
 */
package quaridor.connectlybase.ui.custommessage;

import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonObject;

import android.content.DialogInterface;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonArray;

import in.bizbrain.connectly.taxorigin.R;

import java.util.Arrays;

import org.junit.Test;

import quaridor.connectlybase.databinding.ActivityAttachLikeDislikeBinding;
import quaridor.connectlybase.databinding.ActivityAttachSingleMultiChoiceBinding;
import quaridor.connectlybase.databinding.FragmentResultBinaryBinding;
import quaridor.connectlybase.databinding.BarChartResultsBinding;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Poll messages: composing in the feed, the other member answering, the results. */
public class PollMessagesTest extends CustomMessageTest {

    @Test
    public void aYesNoPollIsAnsweredAndShownAsAPie() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_30", "msg_30_result");
        openFeed(ASHA);

        tool(chat().poll.getRoot());
        // Position 0 in the poll kinds dialog opens the yes/no composer.
        chooseItem(0);
        AttachLikeDislikeActivity composer = waitForScreen(AttachLikeDislikeActivity.class);
        ActivityAttachLikeDislikeBinding form = binding();
        form.responseInput.setText("Picnic on Sunday?");
        attachImage(composer, form.attachLayout);
        click(form.actionButton);
        returnResult(composer, feed);

        JsonObject poll = waitForEvent(ravi, "msg_30", "Picnic on Sunday?");
        // Only the question was typed, so the composer itself supplies the positiveText Yes.
        assertEquals("Yes", payload(poll).get("positiveText").getAsString());
        assertTrue(payload(poll).get("imageUrl").getAsString().contains("/files/"));
        // Ravi answers 1, and the pie below shows one Yes and no No, so 1 is the positive answer
        // here.
        ravi.emit("msg_30_response", response(poll.get("id").getAsString(), ravi.id, "response", 1));
        waitForEvent(ravi, "msg_30_result", poll.get("id").getAsString());

        waitFor("the answer in Asha's feed", () -> {
            clickMessage("Picnic on Sunday?");
            return follow() instanceof MessageResultActivity;
        });
        FragmentResultBinaryBinding results = resultBinding();
        waitFor("the pie", () -> results.pieChart.getData() != null);
        // the chart holds one slice per answer type: "No" (10) first, then "Yes" (20)
        PieData pie = results.pieChart.getData();
        // Two entries, No at index 0 with 0 and Yes at index 1 with 1, match Ravi's single answer
        // of 1.
        assertEquals(2, pie.getDataSet().getEntryCount());
        assertEquals(0f, pie.getDataSet().getEntryForIndex(0).getVal(), 0);
        assertEquals(1f, pie.getDataSet().getEntryForIndex(1).getVal(), 0);
        assertEquals("Yes", results.blueLabelText.getText().toString());
        assertEquals("1", results.blueValueText.getText().toString());
        // Ravi's answer also shows him by name among the other responses.
        assertTrue(visibleTexts(results.otherResponsesList).contains("Ravi Kumar"));
    }

    @Test
    public void aMultiChoicePollWithAnImageIsAnsweredAndShownAsBars() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_50", "msg_50_result");
        openFeed(ASHA);

        tool(chat().poll.getRoot());
        // Position 2 opens the same composer in multiple-choice mode.
        chooseItem(2);
        AttachSingleMultiChoiceActivity composer = waitForScreen(AttachSingleMultiChoiceActivity.class);
        ActivityAttachSingleMultiChoiceBinding form = binding();
        form.valueInput.setText("What shall we bring?");
        // Each option is typed into the answer field and added with the add button, so the sent
        // list keeps the order Fruit, Juice, Blankets.
        for (String option : new String[]{"Fruit", "Juice", "Blankets"}) {
            form.answerInput.setText(option);
            click(form.addButton);
        }
        attachImage(composer, form.attachImageLayout);
        click(form.submitButton);
        returnResult(composer, feed);

        JsonObject poll = waitForEvent(ravi, "msg_50", "What shall we bring?");
        JsonObject content = payload(poll);
        assertEquals("[\"Fruit\",\"Juice\",\"Blankets\"]", content.get("list").toString());
        // The URL must point at the local test server's files and keep the png extension of the
        // picked file.
        assertTrue(content.get("imageUrl").getAsString().matches("http://127.0.0.1:.*/files/.*\\.png"));
        // Ravi picks positions 0 and 2, Fruit and Blankets, under selectedPositions, the key that
        // holds several answers.
        JsonArray picked = new JsonArray();
        picked.add(0);
        picked.add(2);
        ravi.emit("msg_50_response", response(poll.get("id").getAsString(), ravi.id, "selectedPositions", picked));
        waitForEvent(ravi, "msg_50_result", poll.get("id").getAsString());

        waitFor("the results", () -> {
            clickMessage("What shall we bring?");
            return follow() instanceof MessageResultActivity;
        });
        BarChartResultsBinding results = resultBinding();
        waitFor("the bars", () -> results.barChart.getData() != null);
        // bars sorted by count: Juice (0), then Fruit and Blankets (1 each)
        BarData bars = results.barChart.getData();
        // Here Juice, picked by nobody, comes first, and Fruit and Blankets keep their own order.
        assertEquals(Arrays.asList("Juice", "Fruit", "Blankets"), bars.getXVals());
        IBarDataSet set = bars.getDataSets().get(0);
        assertEquals(0f, set.getEntryForIndex(0).getVal(), 0);
        assertEquals(1f, set.getEntryForIndex(1).getVal(), 0);
        assertEquals(1f, set.getEntryForIndex(2).getVal(), 0);
        // The total is 1: Ravi is counted once even though he picked two options.
        assertEquals("1", results.totalText.getText().toString());
    }

    @Test
    public void aSingleChoicePollForItsSenderOnlyIsComposedAndCounted() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_40", "msg_40_result");
        openFeed(ASHA);

        tool(chat().poll.getRoot());
        // Position 1 opens the single-choice composer.
        chooseItem(1);
        AttachSingleMultiChoiceActivity composer = waitForScreen(AttachSingleMultiChoiceActivity.class);
        ActivityAttachSingleMultiChoiceBinding form = binding();
        form.valueInput.setText("Tea or coffee?");
        for (String option : new String[]{"Tea", "Coffee"}) {
            form.answerInput.setText(option);
            click(form.addButton);
        }
        // Response view 1 limits the answers to the sender, which the messageOptions check below
        // confirms.
        form.responseSpinner.setSelection("1");
        click(form.submitButton);
        returnResult(composer, feed);

        JsonObject poll = waitForEvent(ravi, "msg_40", "Tea or coffee?");
        // messageOptions may arrive as a JSON string or as an object, so either way it is turned
        // into text before parsing.
        String options = poll.get("messageOptions").isJsonPrimitive() ? poll.get("messageOptions").getAsString()
                : poll.get("messageOptions").toString();
        assertEquals(1, new com.google.gson.JsonParser().parse(options).getAsJsonObject().get("responseView").getAsInt());
        assertEquals("[\"Tea\",\"Coffee\"]", payload(poll).get("list").toString());
        // A single answer goes under selectedPosition. Position 1 is Coffee, which gives the bar
        // values 0 and 1 below.
        ravi.emit("msg_40_response", response(poll.get("id").getAsString(), ravi.id, "selectedPosition", 1));
        waitForEvent(ravi, "msg_40_result", poll.get("id").getAsString());

        // the sender sees the answers
        waitFor("the results", () -> {
            clickMessage("Tea or coffee?");
            return follow() instanceof MessageResultActivity;
        });
        BarChartResultsBinding results = resultBinding();
        waitFor("the bars", () -> results.barChart.getData() != null);
        BarData bars = results.barChart.getData();
        assertEquals(Arrays.asList("Tea", "Coffee"), bars.getXVals());
        assertEquals(0f, bars.getDataSets().get(0).getEntryForIndex(0).getVal(), 0);
        assertEquals(1f, bars.getDataSets().get(0).getEntryForIndex(1).getVal(), 0);
    }

    @Test
    public void aSingleChoicePollOfAnotherMemberIsAnsweredInTheDialog() throws Exception {
        // Ravi sends this poll himself, so only its result event is connected.
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_40_result");
        JsonObject content = new JsonObject();
        content.addProperty("text", "Which day suits you?");
        JsonArray days = new JsonArray();
        days.add("Saturday");
        days.add("Sunday");
        content.add("list", days);
        // The poll is built by hand: the question text, the option list and an empty result
        // object.
        content.add("result", new JsonObject());
        openFeed(ASHA);
        String id = sendToGroup(ravi, 40, content);

        waitForMessage("Which day suits you?");
        // The row's respond button opens the answer dialog, and the wait holds until Saturday, the
        // first option, is on screen.
        click(row("Which day suits you?").findViewById(R.id.btnRespond));
        waitFor("the poll dialog", () -> texts().contains("Saturday"));
        // Sunday is position 1, so lastResponse must hold selectedPosition 1 and Asha's user id.
        clickDialogRow("Sunday");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        JsonObject result = waitForEvent(ravi, "msg_40_result", id);
        assertEquals(1, result.get("responseCount").getAsInt());
        assertEquals(1, result.getAsJsonObject("lastResponse").get("selectedPosition").getAsInt());
        assertEquals(userId(ASHA), result.getAsJsonObject("lastResponse").get("userId").getAsString());
    }
}
