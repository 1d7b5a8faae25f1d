/*
 * Checks when a custom message's results screen opens and what it shows in edge cases, with Asha
 * in the feed and Ravi acting over the socket. Ravi sends yes/no polls, type 30, both with the
 * default response view and with view 1 (sender only). These show that results need an answer and
 * that, under view 1, they stay closed to Asha. One test makes the server unreachable after
 * results exist and expects loading to stop with a snackbar. Another sends an announcement nobody
 * has seen and reads its zero counts and lists.
 */
package quaridor.connectlybase.ui.custommessage;

import android.databinding.DataBindingUtil;
import android.widget.TextView;

import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.connectlybase.databinding.ActivityAttachAnnouncementBinding;
import quaridor.connectlybase.databinding.FragmentResultAnnouncementBinding;
import quaridor.connectlybase.databinding.FragmentResultBinaryBinding;
import quaridor.connectlybase.databinding.ListItemMessageLikeDislikePollBinding;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The results of custom messages: when they open, and what they show with no answers or no server. */
public class ResultsRulesTest extends CustomMessageTest {

    @Test
    public void resultsOpenOnlyWhenAnsweredAndVisibleToTheViewer() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_30_result");
        openFeed(ASHA);
        JsonObject open = new JsonObject();
        open.addProperty("text", "Open question?");
        open.addProperty("positiveText", "Yes");
        open.addProperty("negativeText", "No");
        String openId = sendToGroup(ravi, 30, open);
        JsonObject closed = new JsonObject();
        closed.addProperty("text", "Owner only?");
        closed.addProperty("positiveText", "Yes");
        closed.addProperty("negativeText", "No");
        // Response view 1 leaves the results to the sender, Ravi, so Asha can answer this poll but
        // cannot open its results.
        String closedId = sendToGroup(ravi, 30, closed, 1);
        waitForMessage("Owner only?");

        // nobody has answered: no results
        clickMessage("Open question?");
        // With no answer yet, the click leaves the feed in front instead of opening results.
        assertSame(feed, follow());

        // answered, the results open; where only the sender sees them, they stay shut
        click(((ListItemMessageLikeDislikePollBinding) DataBindingUtil.getBinding(row("Owner only?"))).likeButton);
        waitForEvent(ravi, "msg_30_result", closedId);
        click(((ListItemMessageLikeDislikePollBinding) DataBindingUtil.getBinding(row("Open question?"))).likeButton);
        waitForEvent(ravi, "msg_30_result", openId);
        // The open poll now has an answer, so clicking it opens its results screen.
        waitFor("the results", () -> {
            clickMessage("Open question?");
            return follow() instanceof MessageResultActivity;
        });
        // The results screen is closed and the feed made the current screen again, with time to
        // settle, before the owner-only poll is tried.
        screen.finish();
        screen = feed;
        idle(500);
        clickMessage("Owner only?");
        // Even with an answer, the owner-only poll keeps Asha on the feed.
        assertSame(feed, follow());
    }

    @Test
    public void resultsThatCannotLoadStopLoadingAndSayWhy() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_30_result");
        openFeed(ASHA);
        JsonObject content = new JsonObject();
        content.addProperty("text", "Cake or pie?");
        content.addProperty("positiveText", "Cake");
        content.addProperty("negativeText", "Pie");
        String id = sendToGroup(ravi, 30, content);
        // Ravi answers first so the message has results to open, and only loading them is made to
        // fail.
        ravi.emit("msg_30_response", response(id, ravi.id, "response", 1));
        waitForEvent(ravi, "msg_30_result", id);
        waitForMessage("Cake or pie?");

        // The server is cut off only for this part, and the finally block makes it reachable again
        // even if an assertion fails.
        server.setReachable(false);
        try {
            waitFor("the results", () -> {
                clickMessage("Cake or pie?");
                return follow() instanceof MessageResultActivity;
            });
            FragmentResultBinaryBinding results = resultBinding();
            // A failed load ends with the loading view gone.
            waitFor("the load to fail", () -> results.loadingView.getVisibility() == android.view.View.GONE);
            // The reason appears in a snackbar whose text is shown and not empty, and the chart
            // gets no data.
            android.view.View said = screen.findViewById(android.support.design.R.id.snackbar_text);
            assertTrue(said != null && said.isShown() && ((TextView) said).getText().length() > 0);
            assertEquals(null, results.pieChart.getData());
        } finally {
            server.setReachable(true);
        }
    }

    @Test
    public void anAnnouncementNobodyHasSeenShowsEmptyResults() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_20");
        openFeed(ASHA);

        tool(chat().announcement.getRoot());
        AttachAnnouncementActivity composer = waitForScreen(AttachAnnouncementActivity.class);
        ActivityAttachAnnouncementBinding form = binding();
        form.announcementText.setText("The lift is out of order");
        click(form.sendButton);
        returnResult(composer, feed);
        waitForEvent(ravi, "msg_20", "The lift is out of order");

        waitFor("the results", () -> {
            clickMessage("The lift is out of order");
            return follow() instanceof MessageResultActivity;
        });
        FragmentResultAnnouncementBinding results = resultBinding();
        // The chart gets data even with no views, so the wait ends once the empty results are
        // built.
        waitFor("the chart", () -> results.chart.getData() != null);
        // none has seen it: a zero count over an empty-list note; Ravi waits among those not reached
        assertEquals("0", results.firstCount.getText().toString());
        // With nobody counted, the first list holds one row showing the app's empty text, and the
        // chart's first entry is 0.
        assertEquals(1, results.firstList.getChildCount());
        assertEquals(app().getString(R.string.empty), ((TextView) results.firstList.getChildAt(0)).getText().toString());
        assertEquals(0f, results.chart.getData().getDataSet().getEntryForIndex(0).getVal(), 0);
        // Ravi, who has not seen the announcement, is listed in the third list.
        assertTrue(visibleTexts(results.thirdList).contains("Ravi Kumar"));
        // The third count equals however many rows the third list has.
        assertEquals(String.valueOf(results.thirdList.getChildCount()), results.thirdCount.getText().toString());
    }
}
