/*
 * Checks the filtered message list from two entry points: the Polls and Announcements modules of
 * the premium home, and a posts list opened directly by an intent carrying a chat and a type
 * filter. The second member emits messages of several types, and only the filtered type may
 * appear. A list with nothing of its type shows its empty text, and posts are ordered newest
 * first.
 */
package quaridor.connectlybase.ui.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaridor.premiumapp.home.MainActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.parceler.Parcels;

import quaridor.connectlybase.data.api.model.Chat;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The premium home's Polls and Announcements (modules 4 and 6); and the posts feed
 * (type 92, ChatMediaFragment3), which no module asks for: a library caller opens it.
 */
public class FilteredMessagesActivityTest extends ChatTestBase {

    @Test
    public void pollsShowOnlyThePollsOfTheGroupAndAnEmptyListSaysSo() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect();
        MainActivity home = signIn(RAVI);
        clickText("Polls");
        waitForScreen(FilteredMessagesActivity.class);
        // An event (type 70), a text (type 10) and a poll (type 30) are emitted in turn; only the
        // poll belongs in this list.
        asha.emit("msg_70", message("event-1", PREMIUM_GROUP_ID, 2, 70, "{\"text\":\"Team dinner\",\"venue\":\"Cafe\","
                + "\"lat\":-1,\"lng\":-1,\"startDate\":" + System.currentTimeMillis() + ",\"endDate\":" + System.currentTimeMillis() + "}"));
        asha.emit("msg_10", message("text-1", PREMIUM_GROUP_ID, 2, 10, "Hello all"));
        asha.emit("msg_30", message("poll-1", PREMIUM_GROUP_ID, 2, 30,
                "{\"text\":\"Picnic on Sunday?\",\"positiveText\":\"Yes\",\"negativeText\":\"No\"}"));
        // The poll is emitted last, so once it shows, the two earlier messages have been sent, and
        // their absence below shows they were filtered out.
        waitForMessage("Picnic on Sunday?");
        assertFalse(texts().contains("Team dinner"));
        assertFalse(texts().contains("Hello all"));

        // The home screen is still open underneath, so pointing screen back at it lets the next
        // click find Announcements.
        screen = home;
        clickText("Announcements");
        waitForScreen(FilteredMessagesActivity.class);
        // No announcement was emitted, so the list shows its empty text.
        waitForText(app().getString(R.string.empty_announcements));
        asha.disconnect();
    }

    @Test
    public void postsShowNewestFirstWithoutOtherMessagesAndAnEmptyFeedSaysSo() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect();
        signIn(RAVI);
        // The chat is wrapped with Parceler as the group's id with chat type 3, and the type array
        // {92} limits the list to posts.
        open(new Intent(app(), FilteredMessagesActivity.class)
                .putExtra("extra_chat", Parcels.wrap(new Chat(PREMIUM_GROUP_ID, 3)))
                .putExtra("extra_message_types", new int[]{92}));
        waitForText(app().getString(R.string.empty_posts));
        JsonObject older = message("post-1", PREMIUM_GROUP_ID, 2, 92, "{\"text\":\"Hall booked for Friday\",\"attachments\":[]}");
        asha.emit("msg_92", older);
        asha.emit("msg_10", message("text-2", PREMIUM_GROUP_ID, 2, 10, "Hello all"));
        JsonObject newer = message("post-3", PREMIUM_GROUP_ID, 2, 92, "{\"text\":\"Bring your own chairs\",\"attachments\":[]}");
        // The newer post's send time is set 1000 ms after the older one's, so their order does not
        // rest on the clock moving between the two builds.
        newer.addProperty("sentTime", older.get("sentTime").getAsLong() + 1000);
        asha.emit("msg_92", newer);
        waitForMessage("Hall booked for Friday");
        waitForMessage("Bring your own chairs");
        RecyclerView posts = chat().messages;
        // A smaller adapter position means nearer the top, so the newer post must come first.
        assertTrue(posts.getChildAdapterPosition(row("Bring your own chairs")) < posts.getChildAdapterPosition(row("Hall booked for Friday")));
        // The text message is checked in the adapter itself, so it is not merely off screen but
        // absent from the list.
        assertNull(((ChatAdapter) posts.getAdapter()).findMessageById("text-2"));
        asha.disconnect();
    }
}
