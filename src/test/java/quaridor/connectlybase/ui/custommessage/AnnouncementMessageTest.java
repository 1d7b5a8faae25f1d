/*
 * Covers two announcement flows. First, Ravi sends a type-20 announcement to the group, and Asha,
 * who is only signed in, gets the announcement screen. Acknowledging it finishes the screen, and
 * after the pause and stop Ravi's msg_20_result reports her as the reader. Second, Asha composes
 * an announcement with an image through the feed. Ravi sends a time response, and the result
 * screen's pie chart and reader list are checked.
 */
package quaridor.connectlybase.ui.custommessage;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonObject;

import org.junit.Test;

import quaridor.connectlybase.databinding.ActivityAttachAnnouncementBinding;
import quaridor.connectlybase.databinding.AnnouncementDialogBinding;
import quaridor.connectlybase.databinding.FragmentResultAnnouncementBinding;
import quaridor.connectlybase.ui.custommessage.response.AnnouncementDialogActivity;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Announcement messages: shown to the receiver and acknowledged; composed and seen. */
public class AnnouncementMessageTest extends CustomMessageTest {

    @Test
    public void anAnnouncementOfAnotherMemberOpensAndIsAcknowledged() throws Exception {
        // Ravi listens for the result and both acknowledgement events, but only msg_20_result is
        // checked here.
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_20_result", "msg_ack", "user_group_msg_ack");
        // signIn is used instead of openFeed: the announcement screen comes up without the feed
        // being opened first.
        signIn(ASHA);
        JsonObject content = new JsonObject();
        content.addProperty("text", "The hall is closed on Monday");
        // sendToGroup returns the message id that the later result event is matched on.
        String id = sendToGroup(ravi, 20, content);

        AnnouncementDialogActivity dialog = waitForScreen(AnnouncementDialogActivity.class);
        AnnouncementDialogBinding shown = binding();
        waitForText("The hall is closed on Monday");
        click(shown.ackButton);
        // The acknowledge button finishes the screen at once; the answer is checked only after the
        // lifecycle calls below.
        assertTrue(dialog.isFinishing());
        // the screen goes away: the answer leaves as it stops
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(dialog);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(dialog);
        });

        JsonObject result = waitForEvent(ravi, "msg_20_result", id);
        // seenCount 1 shows Asha's acknowledgement was counted, and lastResponse carries her user
        // id.
        assertEquals(1, result.get("seenCount").getAsInt());
        assertEquals(userId(ASHA), result.getAsJsonObject("lastResponse").get("userId").getAsString());
    }

    @Test
    public void anAnnouncementIsComposedAndItsReadersListed() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_20");
        openFeed(ASHA);

        tool(chat().announcement.getRoot());
        AttachAnnouncementActivity composer = waitForScreen(AttachAnnouncementActivity.class);
        ActivityAttachAnnouncementBinding form = binding();
        form.announcementText.setText("Fees are due by Friday");
        attachImage(composer, form.layoutContent);
        click(form.sendButton);
        returnResult(composer, feed);

        JsonObject announcement = waitForEvent(ravi, "msg_20", "Fees are due by Friday");
        assertTrue(payload(announcement).get("imageUrl").getAsString().contains("/files/"));
        // Ravi's answer uses the time key with the current time in milliseconds as the moment he
        // saw it.
        ravi.emit("msg_20_response", response(announcement.get("id").getAsString(), ravi.id, "time", System.currentTimeMillis()));

        waitFor("the results", () -> {
            clickMessage("Fees are due by Friday");
            return follow() instanceof MessageResultActivity;
        });
        FragmentResultAnnouncementBinding results = resultBinding();
        // The wait needs both the chart data and a first count of "1", so it does not pass on a
        // chart filled before Ravi's answer was counted.
        waitFor("the readers", () -> results.chart.getData() != null && "1".contentEquals(results.firstCount.getText()));
        // seen by Ravi; none only delivered or only sent
        PieData pie = results.chart.getData();
        assertEquals(1f, pie.getDataSet().getEntryForIndex(0).getVal(), 0);
        assertEquals(0f, pie.getDataSet().getEntryForIndex(1).getVal(), 0);
        assertEquals(0f, pie.getDataSet().getEntryForIndex(2).getVal(), 0);
        // firstList holds the names counted in the first slice, so Ravi's name is expected there.
        assertTrue(visibleTexts(results.firstList).contains("Ravi Kumar"));
    }
}
