package quaridor.connectlybase.ui.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import java.util.List;

import org.junit.Test;

import quaridor.connectlybase.databinding.MessageInfoBinding;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertTrue;

/** Who has received and seen a message that Ravi sent to the feed. */
public class MessageInfoActivityTest extends ChatTestBase {

    @Test
    public void theInfoOfASentMessageListsTheMemberWhoSawIt() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect("msg_10");
        openFeed(RAVI);
        send("Meeting moved to 6 pm");
        JsonObject sent = waitForEvent(asha, "msg_10", "6 pm");
        JsonObject ack = new JsonObject();
        ack.addProperty("status", 3);
        JsonArray ids = new JsonArray();
        ids.add(sent.get("id").getAsString());
        ack.add("messageIds", ids);
        asha.emit("msg_ack", ack);

        select("Meeting moved to 6 pm");
        selectionAction(R.id.action_message_info);
        waitForScreen(MessageInfoActivity.class);
        MessageInfoBinding info = binding();
        // the list shows its rows whole on the default screen, without scrolling within it
        waitFor("Asha under \"Seen\"", () -> visibleTexts(info.seenList).contains("Asha Rao")
                && !info.seenList.canScrollVertically(1));
        // the headings stand above their lists: Asha's row under "Seen", then "Delivered"
        List<String> shown = visibleTexts(info.getRoot());
        assertTrue(shown.toString(), shown.indexOf("Seen") >= 0
                && shown.indexOf("Seen") < shown.indexOf("Asha Rao")
                && shown.indexOf("Asha Rao") < shown.indexOf("Delivered"));
        asha.disconnect();
    }
}
