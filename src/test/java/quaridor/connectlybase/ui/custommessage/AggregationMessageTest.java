/*
 * Drives one aggregation message from start to finish. Asha composes it through the feed's
 * aggregation tool with a question, a unit, a spinner choice and an image. Ravi, a ServerUser
 * listening on msg_60 and msg_60_result, checks the sent payload and answers 4 over the socket.
 * Asha then answers 7 in the feed's dialog, and the result event is checked for the average. Last,
 * the result screen is opened to check the toolbar, the summary numbers, the bar chart and the
 * header toggle. Each wait depends on the state the step before it left, so the order matters.
 */
package quaridor.connectlybase.ui.custommessage;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.github.mikephil.charting.data.BarData;
import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import quaridor.connectlybase.databinding.ActivityAttachAggregationBinding;
import quaridor.connectlybase.databinding.ActivityFrameWithTitleBinding;
import quaridor.connectlybase.databinding.FragmentResultAggregationBinding;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An aggregation message: composed in the feed, answered by both members, summed up. */
public class AggregationMessageTest extends CustomMessageTest {

    @Test
    public void anAverageIsComposedAnsweredAndSummarised() throws Exception {
        // Ravi connects before Asha composes, so his listener already catches the msg_60 broadcast
        // and every later result event.
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_60", "msg_60_result");
        openFeed(ASHA);

        tool(chat().aggregation.getRoot());
        AttachAggregationActivity composer = waitForScreen(AttachAggregationActivity.class);
        ActivityAttachAggregationBinding form = binding();
        form.questionInput.setText("Kilometres walked this week");
        form.unitInput.setText("km");
        // The spinner position becomes the payload's type: position 1 is asserted as type 1 below,
        // and the result screen shows it as "Average".
        form.aggregationSpinner.setSelection(1);
        attachImage(composer, form.attachLayout);
        click(form.submitButton);
        returnResult(composer, feed);

        // The returned message carries the server id, and Ravi's answer is addressed to it.
        JsonObject aggregation = waitForEvent(ravi, "msg_60", "Kilometres walked this week");
        String id = aggregation.get("id").getAsString();
        assertEquals(1, payload(aggregation).get("type").getAsInt());
        assertEquals("km", payload(aggregation).get("label").getAsString());
        // The image picked in the composer was uploaded, so its URL points under /files/.
        assertTrue(payload(aggregation).get("imageUrl").getAsString().contains("/files/"));
        ravi.emit("msg_60_response", response(id, ravi.id, "value", 4));
        // After Ravi's answer the result counts one response, which the feed row shows as "1
        // responses" before Asha answers.
        waitForEvent(ravi, "msg_60_result", "\"responseCount\":1");

        // Asha answers too, in the aggregation dialog
        waitForText("1 responses");
        click(row("Kilometres walked this week").findViewById(R.id.btnRespond));
        waitFor("the aggregation dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("7");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        JsonObject result = waitForEvent(ravi, "msg_60_result", "\"responseCount\":2");
        // With the answers 4 and 7, the average is (4 + 7) / 2 = 5.5.
        assertEquals(5.5, result.get("aggregatedResult").getAsDouble(), 0);

        // The click is repeated inside the wait until the screen it leads to is the result
        // activity, because the row may not open the results at the first tap.
        waitFor("the results", () -> {
            clickMessage("Kilometres walked this week");
            return follow() instanceof MessageResultActivity;
        });
        // the toolbar shows the message and, under it, its sender, each line whole
        ActivityFrameWithTitleBinding frame = binding();
        waitFor("the sender", () -> frame.titleText.getText().toString().equals("Asha Rao"));
        assertEquals("Kilometres walked this week", frame.subtitleText.getText().toString());
        assertWhole(frame.subtitleText, frame.toolbar);
        assertWhole(frame.titleText, frame.toolbar);
        FragmentResultAggregationBinding results = resultBinding();
        waitFor("the summary", () -> results.barChart.getData() != null);
        assertTrue(results.mainLabel.getText().toString().startsWith("Average"));
        // The summary is derived from the same two answers: sum 4 + 7 = 11, minimum 4, maximum 7,
        // average 5.5.
        assertEquals("5.5", results.mainValue.getText().toString());
        assertEquals(Arrays.asList("Sum", "11", "Minimum", "4", "Maximum", "7"), Arrays.asList(
                results.label1.getText().toString(), results.value1.getText().toString(),
                results.label2.getText().toString(), results.value2.getText().toString(),
                results.label3.getText().toString(), results.value3.getText().toString()));
        // one bar per answer, sorted by value
        BarData bars = results.barChart.getData();
        // Sorting by value puts Ravi (4) before Asha (7), so the x labels and the entries at index
        // 0 and 1 follow that order.
        assertEquals(Arrays.asList("Ravi Kumar", "Asha Rao"), bars.getXVals());
        assertEquals(4f, bars.getDataSets().get(0).getEntryForIndex(0).getVal(), 0);
        assertEquals(7f, bars.getDataSets().get(0).getEntryForIndex(1).getVal(), 0);
        // the two headers switch between the bars and the list of answers
        assertTrue(visibleTexts(results.getRoot()).containsAll(Arrays.asList("Graph", "Responses")));
        // Tapping the Responses header hides the chart and lists the members who answered in
        // dataContainer. Tapping Graph brings the chart back.
        click(results.responseHeader);
        assertEquals(View.GONE, results.barChart.getVisibility());
        assertTrue(visibleTexts(results.dataContainer).containsAll(Arrays.asList("Ravi Kumar", "Asha Rao")));
        click(results.graphHeader);
        assertEquals(View.VISIBLE, results.barChart.getVisibility());
        // the bars show under "Graph", with a height of their own inside the scrolling page
        idle(0);
        assertTrue(results.barChart.isShown());
        assertTrue("the chart's height", results.barChart.getHeight() > 0);
    }
}
