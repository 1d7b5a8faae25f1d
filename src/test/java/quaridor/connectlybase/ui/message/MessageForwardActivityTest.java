/*
 * Drives the forward flow end to end against the test server. A member logged in as a ServerUser
 * emits messages on her socket event. The signed-in user then selects one, picks a target in
 * MessageForwardActivity and confirms with the save menu item, and the test reads back what the
 * server relayed to the member. The three cases are: a feed message forwarded into a personal
 * chat, which must then open; a personal message forwarded into a group as that group's first
 * message; and a post, which may target only groups and keeps its JSON body.
 */
package quaridor.connectlybase.ui.message;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A message of the feed forwarded into the personal chat with Asha. */
public class MessageForwardActivityTest extends ChatTestBase {

    @Test
    public void aFeedMessageIsForwardedToThePersonalChatPickedAndThatChatOpens() throws Exception {
        // The member connects on "msg_10" before the feed opens, so the forwarded copy emitted
        // later can be received and matched by waitForEvent.
        ServerUser asha = ServerUser.login(server, ASHA).connect("msg_10");
        openFeed(RAVI);
        // This earlier personal message gives the signed-in user a personal chat with the member,
        // so that chat exists to be picked as a target.
        asha.emit("msg_10", message("p2p-1", userId(RAVI), 1, 10, "Send me the minutes"));
        asha.emit("msg_10", message("minutes-1", PREMIUM_GROUP_ID, 2, 10, "Minutes: the fair is on 3 May"));
        waitForMessage("Minutes: the fair is on 3 May");

        select("Minutes: the fair is on 3 May");
        selectionAction(R.id.action_message_forward);
        MessageForwardActivity forward = waitForScreen(MessageForwardActivity.class);
        waitForText("Asha Rao");
        clickText("Asha Rao");
        // clickMenuItem returns whether the save item was handled; false here would mean the
        // forward never started.
        assertTrue(shadowOf(forward).clickMenuItem(R.id.action_save));
        PersonalChatActivity chat = waitForScreen(PersonalChatActivity.class);
        // The chat that opens must be the one picked, identified by its user id extra.
        assertEquals(userId(ASHA), chat.getIntent().getStringExtra("extra_user_id"));

        // The server relays the forwarded copy back on the same event. Its receiver and chat type
        // show it went to the personal chat, not to the group the original came from.
        JsonObject forwarded = waitForEvent(asha, "msg_10", "the fair is on 3 May");
        assertEquals(userId(ASHA), forwarded.get("receiver").getAsString());
        assertEquals(1, forwarded.get("chatType").getAsInt());
        // The copy must also appear in the personal chat that has just opened.
        waitForMessage("Minutes: the fair is on 3 May");
        asha.disconnect();
    }

    @Test
    public void aMessageForwardedIntoAChatWithoutMessagesGoesOutAsItsFirst() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect("msg_10");
        signIn(RAVI);
        // The chat is opened directly by intent, so it holds nothing until the member's message
        // arrives.
        open(new Intent(app(), PersonalChatActivity.class).putExtra("extra_user_id", userId(ASHA)));
        // Waits for the chat screen's binding before any message is emitted into it.
        waitFor("the chat", () -> chat() != null);
        asha.emit("msg_10", message("p2p-3", userId(RAVI), 1, 10, "The hall is booked for Friday"));
        waitForMessage("The hall is booked for Friday");

        select("The hall is booked for Friday");
        selectionAction(R.id.action_message_forward);
        MessageForwardActivity forward = waitForScreen(MessageForwardActivity.class);
        waitForText("Premium Members");
        clickText("Premium Members");
        assertTrue(shadowOf(forward).clickMenuItem(R.id.action_save));

        JsonObject forwarded = waitForEvent(asha, "msg_10", "booked for Friday");
        assertEquals(PREMIUM_GROUP_ID, forwarded.get("receiver").getAsString());
        // The group has had no messages in this test, so the copy must carry isFirstMessage true.
        assertTrue(forwarded.get("isFirstMessage").getAsBoolean());
        asha.disconnect();
    }

    @Test
    public void aPostIsForwardedOnlyToGroupsAndArrivesThereAsAPost() throws Exception {
        // This member listens on "msg_92", the event the post arrives on, rather than on "msg_10".
        ServerUser asha = ServerUser.login(server, ASHA).connect("msg_92");
        openFeed(RAVI);
        asha.emit("msg_10", message("p2p-2", userId(RAVI), 1, 10, "Any news?"));
        // The post body is itself a JSON string with text and attachments, and the forwarded copy
        // must carry that same JSON.
        asha.emit("msg_92", message("post-1", PREMIUM_GROUP_ID, 2, 92, "{\"text\":\"Garden day on Sunday\",\"attachments\":[]}"));
        waitForMessage("Garden day on Sunday");
        // Waits until the personal message is stored, so the personal chat exists when the targets
        // are listed and its absence there comes from the filter, not from timing.
        waitFor("the personal chat", () -> ConnectlyBase.getInstance().getSession().getEventProvider().getMessage("p2p-2") != null);

        select("Garden day on Sunday");
        selectionAction(R.id.action_message_forward);
        MessageForwardActivity forward = waitForScreen(MessageForwardActivity.class);
        waitForText("Premium Members");
        assertFalse("a personal chat offered for a post", texts().contains("Asha Rao"));
        clickText("Premium Members");
        assertTrue(shadowOf(forward).clickMenuItem(R.id.action_save));

        // The original post also arrives on "msg_92" with the same text, so the wait ends only
        // once the latest match has an id other than "post-1".
        waitFor("the forwarded copy", () -> asha.lastReceived("msg_92", "Garden day") != null
                && !"post-1".equals(asha.lastReceived("msg_92", "Garden day").get("id").getAsString()));
        JsonObject forwarded = asha.lastReceived("msg_92", "Garden day");
        assertEquals(PREMIUM_GROUP_ID, forwarded.get("receiver").getAsString());
        // The message field is a JSON string; it is parsed to check that the post text survived
        // the forward.
        JsonObject post = new JsonParser().parse(forwarded.get("message").getAsString()).getAsJsonObject();
        assertEquals("Garden day on Sunday", post.get("text").getAsString());
        asha.disconnect();
    }
}
