/*
 * Tests ChatListFragment with connected test senders, whose emitted messages reach the signed-in
 * user. The first test long-presses a chat to mark it read and waits for the sender to receive a
 * msg_ack with status 3. It then deletes the chat and checks the server log. The second checks
 * that typing lines from two chats appear together and both go away. acked scans the sender's
 * received events while holding that list's lock.
 */
package quaridor.connectlybase.ui.home;

import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.quaridor.premiumapp.home.ChatListActivity;

import org.junit.Test;

import quaridor.connectlybase.ui.ScreensTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertTrue;

/**
 * The chat list's own rules (listing: ModuleScreensTest) — a chat marked read tells the
 * sender, a deleted chat goes from the server and the list.
 */
public class ChatListFragmentTest extends ScreensTest {

    @Test
    public void aChatIsMarkedReadForTheSenderThenDeleted() throws Exception {
        signIn("9000000002");
        // The sender connects with msg_ack named; acked later looks for events of that name in its
        // received list.
        ServerUser asha = ServerUser.login(server, "9000000001").connect("msg_ack");
        JsonObject first = asha.textMessage(userId("9000000002"), "Are you coming today?");
        asha.emit("msg_10", first);
        JsonObject second = asha.textMessage(userId("9000000002"), "The hall is booked");
        // a millisecond later, so that it is the newer of the two even when both are made at once
        second.addProperty("sentTime", first.get("sentTime").getAsLong() + 1);
        asha.emit("msg_10", second);

        clickText("Chats");
        ChatListActivity chats = waitForScreen(ChatListActivity.class);
        waitForText("The hall is booked");
        // The name sits in a child view of the row, so the loop climbs parents until it reaches
        // the long-clickable view, which takes the long press.
        View row = findIn(fragmentView(chats, ChatListFragment.class), "Asha Rao");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        idle(0);
        clickListRow("Mark as read");
        // Waits until the sender holds an ack for the first message's id with status 3.
        waitFor("the read receipt", () -> acked(asha, first.get("id").getAsString(), 3));

        // Found afresh rather than reusing the earlier view, since the list may have redrawn its
        // rows after the read change.
        row = findIn(fragmentView(chats, ChatListFragment.class), "Asha Rao");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        idle(0);
        clickListRow("Delete chat");
        waitForText("Delete the chat with Asha Rao?");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the chat gone", () -> !texts().contains("The hall is booked"));
        // The deletion must reach the server as DELETE messages/byReceiver with the sender's id.
        assertTrue(server.log().contains("DELETE messages/byReceiver/" + asha.id));
        asha.disconnect();
    }

    @Test
    public void eachChatsTypingGoesAfterItsOwnPause() throws Exception {
        signIn("9000000002");
        ServerUser asha = ServerUser.login(server, "9000000001").connect();
        ServerUser meera = ServerUser.login(server, "9000000003").connect();
        asha.emit("msg_10", asha.textMessage(userId("9000000002"), "Are you coming today?"));
        meera.emit("msg_10", meera.textMessage(userId("9000000002"), "See you at six"));
        clickText("Chats");
        waitForScreen(ChatListActivity.class);
        waitForText("See you at six");
        waitForText("Are you coming today?");

        // both type within the two seconds a typing line stays
        JsonObject typing = new JsonObject();
        typing.addProperty("receiver", userId("9000000002"));
        // Both senders send the same payload; each typing event is told apart by the connection it
        // comes from.
        typing.addProperty("chatType", 1);
        asha.emit("typing", typing);
        meera.emit("typing", typing);
        // Exactly two typing lines are expected, one for each chat.
        waitFor("both chats typing", () -> texts().stream().filter("typing…"::equals).count() == 2);
        waitFor("the typing gone from both chats", () -> !texts().contains("typing…"));
        asha.disconnect();
        meera.disconnect();
    }

    /**
     * event[0] is the event name and event[1] its payload. Spaces are removed so that both
     * "status": 3 and "status":3 match, and the id only has to appear somewhere in the payload.
     * The lock is held while iterating because received may be filled from another thread as
     * events arrive.
     */
    private static boolean acked(ServerUser sender, String messageId, int status) {
        synchronized (sender.received) {
            for (String[] event : sender.received) {
                if (event[0].equals("msg_ack") && event[1] != null && event[1].contains(messageId)
                        && event[1].replace(" ", "").contains("\"status\":" + status)) {
                    return true;
                }
            }
        }
        return false;
    }

}
