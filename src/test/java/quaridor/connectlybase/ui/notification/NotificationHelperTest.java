/*
 * Exercises NotificationHelper through the whole app. Server users create groups, invitations,
 * resources and messages, and the signed-in user's app builds notifications from them. Each test
 * finds a notification by its text, checks its title or ticker, and follows its content intent to
 * the screen it should open. The cases cover an invite, a resource added by someone else, a
 * personal message that stays silent while its chat is open, two senders summed up in one
 * notification, a group mention, and a rejected invite reported to the inviter.
 */
package quaridor.connectlybase.ui.notification;

import android.app.Notification;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaridor.premiumapp.home.AllInvitesActivity;

import org.junit.Test;

import quaridor.connectlybase.ui.ScreensTest;
import quaridor.connectlybase.ui.message.PersonalChatActivity;
import quaridor.connectlybase.ui.resources.ResourceDetailActivity;
import quaridor.connectlybase.ui.resources.ResourcesActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notifications NotificationHelper builds for what the server sends, and where each leads. */
public class NotificationHelperTest extends ScreensTest {

    /**
     * Polls the posted notifications until one's main text equals the given text exactly, then
     * returns that notification. The one-element array carries the match out of the lambda, which
     * cannot assign a local variable.
     */
    private Notification waitForNotification(String text) {
        Notification[] found = new Notification[1];
        waitFor("a notification \"" + text + "\"", () -> {
            for (Notification notification : notifications()) {
                CharSequence shown = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (shown != null && shown.toString().equals(text)) {
                    found[0] = notification;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void anInviteNamesTheInviterAndLeadsToTheInvites() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        ServerUser meera = ServerUser.login(server, "9000000003");
        JsonObject join = new JsonObject();
        join.addProperty("groupId", PREMIUM_GROUP_ID);
        meera.send("POST", "groups/join", join);
        admit("9000000003");
        JsonObject group = new JsonObject();
        group.addProperty("name", "Book Club");
        group.addProperty("type", 2);
        group.addProperty("category", 9);
        group.addProperty("groupDescription", "Books of the month");
        String bookClub = asha.send("POST", "groups/add", group).getAsJsonObject().get("id").getAsString();

        // The invitee signs in before the invite is sent, so her app is running when it arrives.
        signIn("9000000003");
        asha.invite(bookClub, meera.id);

        // The text names both the inviter and the group, while the title holds the inviter alone.
        Notification notification = waitForNotification("Asha Rao invited you to the group Book Club");
        assertEquals("Asha Rao", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        tapNotification("Asha Rao invited you to the group Book Club");
        waitForScreen(AllInvitesActivity.class);
        waitForText("Book Club");
    }

    @Test
    public void aResourceAnotherMemberAddsIsNotifiedAndOpensAboveTheLibrary() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        ServerUser ravi = ServerUser.login(server, "9000000002");
        signIn("9000000002");
        // the user's own resource comes first and is not notified
        ravi.send("POST", "resources", new JsonParser().parse(json("title", "My notes",
                "message", "Bring a pen", "type", 10, "groupId", PREMIUM_GROUP_ID)));
        // Each resource is posted by its own ServerUser. Only the other member's resource must be
        // notified; the signed-in user's own is checked to be absent by its title.
        asha.send("POST", "resources", new JsonParser().parse(json("title", "Bus timetable",
                "message", "Route 12 leaves at 7:40", "type", 10, "groupId", PREMIUM_GROUP_ID)));

        Notification notification = waitForNotification("A new resource was added in Premium Members");
        assertEquals("Bus timetable", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(notifications().stream().noneMatch(n -> "My notes".equals(
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
        // The content intent holds a stack of intents: the last opens the resource detail and the
        // one before it opens the library, so going back from the detail lands in the library.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        Intent library = stack[stack.length - 2];
        assertEquals(ResourcesActivity.class.getName(), library.getComponent().getClassName());
        // The library must open on the premium group through its "extra_chat_on_id" extra.
        assertEquals(PREMIUM_GROUP_ID, library.getStringExtra("extra_chat_on_id"));
        open(stack[stack.length - 1]);
        waitForScreen(ResourceDetailActivity.class);
        waitForText("Route 12 leaves at 7:40");
    }

    @Test
    public void aPersonalMessageLeadsToItsChatWhichWhileOpenIsNotNotified() throws Exception {
        signIn("9000000002");
        ServerUser asha = ServerUser.login(server, "9000000001").connect("msg_ack");
        asha.emit("msg_10", asha.textMessage(userId("9000000002"), "Lunch at one?"));
        tapNotification("Lunch at one?");
        waitForScreen(PersonalChatActivity.class);
        waitForText("Lunch at one?");

        asha.emit("msg_10", asha.textMessage(userId("9000000002"), "At the corner cafe"));
        waitForText("At the corner cafe");
        // Once the second message shows in the open chat, the idle gives any notification time to
        // be posted before the check that none carries its text.
        idle(500);
        assertTrue(notifications().stream().noneMatch(n -> String.valueOf(
                n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("At the corner cafe")));
        asha.disconnect();
    }

    @Test
    public void messagesFromTwoPeopleAreListedUnderTheLatestSender() throws Exception {
        signIn("9000000002");
        ServerUser asha = ServerUser.login(server, "9000000001").connect();
        ServerUser meera = ServerUser.login(server, "9000000003").connect();
        asha.emit("msg_10", asha.textMessage(userId("9000000002"), "Lunch at one?"));
        waitForNotification("Lunch at one?");
        meera.emit("msg_10", meera.textMessage(userId("9000000002"), "Running late"));
        // Two messages from two senders are summed up in one notification, while the ticker names
        // the most recent sender.
        Notification inbox = waitForNotification("2 messages from 2 conversations");
        assertEquals("Message from Meera Iyer", inbox.tickerText.toString());
        asha.disconnect();
        meera.disconnect();
    }

    @Test
    public void aMentionNamesTheSenderUnderTheGroupAndOpensTheGroupsFeed() throws Exception {
        signIn("9000000002");
        ServerUser asha = ServerUser.login(server, "9000000001").connect();
        JsonObject message = asha.textMessage(PREMIUM_GROUP_ID, "Ravi Kumar please bring the agenda");
        // The chat type, app id and mentionedIds turn the plain text into a group mention;
        // mentionedIds joins the display name and the user id with "::".
        message.addProperty("chatType", 3);
        message.addProperty("appId", PREMIUM_GROUP_ID);
        message.addProperty("mentionedIds", "Ravi Kumar::" + userId("9000000002"));
        asha.emit("msg_10", message);

        Notification mention = waitForNotification("Asha Rao mentioned you");
        // A mention is titled with the group's name, while its text names the sender.
        assertEquals("Premium Members", mention.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent[] stack = shadowOf(mention.contentIntent).getSavedIntents();
        Intent group = stack[stack.length - 1];
        assertEquals(PREMIUM_GROUP_ID, group.getStringExtra("group_id"));
        // the premium app's helper opens its own group as the feed
        open(group);
        waitForScreen(com.quaridor.premiumapp.home.FeedActivity.class);
        waitForText("Ravi Kumar please bring the agenda");
        asha.disconnect();
    }

    @Test
    public void aRejectedInviteIsToldToTheInviterAndOpensTheGroupsOverview() throws Exception {
        ServerUser ravi = ServerUser.login(server, "9000000002");
        ServerUser meera = ServerUser.login(server, "9000000003");
        JsonObject group = new JsonObject();
        group.addProperty("name", "Chess Club");
        group.addProperty("type", 2);
        group.addProperty("category", 9);
        group.addProperty("groupDescription", "Tuesday games");
        String chessClub = ravi.send("POST", "groups/add", group).getAsJsonObject().get("id").getAsString();
        signIn("9000000002");

        ravi.invite(chessClub, meera.id);
        // The server returns all of the invitee's invitations, so the group id picks out the one
        // just sent.
        String inviteId = null;
        for (com.google.gson.JsonElement pending : meera.get("invitations").getAsJsonArray()) {
            if (chessClub.equals(pending.getAsJsonObject().get("groupId").getAsString())) {
                inviteId = pending.getAsJsonObject().get("id").getAsString();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("inviteId", inviteId);
        answer.addProperty("response", 2);
        // The test expects this response of 2 to raise the rejection notification for the inviter,
        // who is the signed-in user.
        meera.send("POST", "invitations/user/response", answer);

        tapNotification("Meera Iyer rejected your invite to Chess Club");
        quaridor.connectlybase.ui.group.GroupOverviewActivity overview =
                waitForScreen(quaridor.connectlybase.ui.group.GroupOverviewActivity.class);
        // The overview must open on the group that the rejected invite was for.
        assertEquals(chessClub, overview.getIntent().getStringExtra("group_id"));
    }

}
