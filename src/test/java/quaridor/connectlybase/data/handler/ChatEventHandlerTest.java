/*
 * Feeds server events to a signed-in app through another user's socket, the server's REST calls
 * and pushes, then checks their effect on the session's tables, the notifications and the server's
 * log. One test follows a personal message through storage, notification and delivery receipt. It
 * then replays the server's catch-up copy of that message as a push, to show that the
 * handled-event check keeps it from being applied twice. Another test checks an admin's group
 * rename and theme change and their panel messages, and the last raises the app's version code and
 * checks that startSync reports it only once.
 */
package quaridor.connectlybase.data.handler;

import android.app.Notification;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.SQLException;
import java.util.List;

import org.junit.Test;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.CoreTest;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The events the server sends, applied to the app's tables and notifications. */
public class ChatEventHandlerTest extends CoreTest {

    /**
     * Counts posted notifications whose text contains the given words; notifications without
     * EXTRA_TEXT are skipped instead of failing on null.
     */
    private static long notificationsWith(String text) {
        return notifications().stream().filter(n -> {
            CharSequence shown = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            return shown != null && shown.toString().contains(text);
        }).count();
    }

    @Test
    public void aMessageFromAnotherUserIsStoredNotifiedAndAcknowledgedOnce() throws Exception {
        signIn(ASHA);
        // Ravi listens for msg_ack, the event the app's delivery receipt reaches him as.
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_ack");
        JsonObject sent = ravi.textMessage(userId(ASHA), "Lunch at one?");
        String id = sent.get("id").getAsString();
        // Sent as msg_10 on Ravi's socket, the event the server relays to Asha.
        ravi.emit("msg_10", sent);

        waitFor("the message in the table", () -> session().getEventProvider().getMessage(id) != null);
        waitFor("its notification", () -> notificationsWith("Lunch at one?") == 1);
        // received: the app tells the sender (status 2)
        waitFor("the delivery receipt", () -> received(ravi, "msg_ack", id));
        Message stored = session().getEventProvider().getMessage(id);
        assertEquals("Lunch at one?", stored.getMessage());
        assertEquals(ravi.id, stored.getSender());

        // The same event again (the push of what the socket brought) is recognised by its id.
        JsonObject event = catchUp(ServerUser.login(server, ASHA), "msg_10");
        // The eventId is already in the handled-event table, recorded when the socket's copy of
        // the event was applied.
        assertTrue(session().getHandledEventProvider().isHandled(event.get("eventId").getAsString()));
        // The sent time and the notification count are noted before the push; both must be
        // unchanged afterwards if the push is dropped as already handled.
        long sentTime = stored.getSentTime();
        push("msg_10", event.get("message").toString(), event.get("eventId").getAsString());
        // A fixed idle is used because there is no change to wait for: the push is given time to
        // act, and then the test checks that nothing moved.
        idle(500);
        assertEquals(sentTime, session().getEventProvider().getMessage(id).getSentTime());
        assertEquals(1, notificationsWith("Lunch at one?"));
        ravi.disconnect();
    }

    /** The last event of this name that the server keeps for the user's catch-up. */
    private static JsonObject catchUp(ServerUser user, String eventName) throws Exception {
        // Reads the user's notification list from offset 0 and keeps the last match, so the entry
        // latest in the list wins.
        JsonArray events = user.get("notifications?timeOffset=0").getAsJsonArray();
        JsonObject last = null;
        for (JsonElement e : events) {
            if (e.getAsJsonObject().get("event").getAsString().equals(eventName)) {
                last = e.getAsJsonObject();
            }
        }
        assertNotNull(eventName + " kept for the catch-up", last);
        return last;
    }

    @Test
    public void theAdminsGroupUpdatesReachTheMembersTables() throws Exception {
        signIn(RAVI);
        ServerUser asha = ServerUser.login(server, ASHA);

        JsonObject rename = new JsonObject();
        rename.addProperty("id", PREMIUM_GROUP_ID);
        rename.addProperty("name", "Premium Circle");
        // Asha renames the group through the REST API; Ravi's app learns of it only from the event
        // the server sends.
        asha.send("POST", "groups/update", rename);
        waitFor("the new name in the group table",
                () -> "Premium Circle".equals(group().getName()));
        // the chat shows who changed it, as a panel message of the group
        waitFor("the panel message", () -> panels().stream().anyMatch(m -> m.getMessage().contains("Asha")));

        JsonObject theme = new JsonObject();
        theme.addProperty("themeId", "theme-dark");
        asha.send("POST", "groups/" + PREMIUM_GROUP_ID + "/theme", theme);
        waitFor("the new theme in the group table", () -> "theme-dark".equals(group().getThemeId()));
        // Two panel messages are expected by now: one for the rename and one for the theme.
        waitFor("the theme's panel message", () -> panels().size() == 2);
    }

    @Test
    public void anUpdatedAppReportsItsVersionOnce() throws Exception {
        signIn(RAVI);
        String report = "POST users/" + userId(RAVI) + "/updateVersion";
        // the login itself told the server the version
        assertTrue(ConnectlyBase.getInstance().getComponent().getDataStore().isCurrentAppVersion());

        // The app is updated (ConnectlyBase takes the package's new version at its start) and
        // syncs as it starts, twice.
        AppConfig.versionCode++;
        // versionCode is raised in the static AppConfig, so this sync sees a version that the data
        // store has not reported yet.
        session().getEventHandler().startSync();
        waitFor("the version report", () -> logCount(report) == 1
                && ConnectlyBase.getInstance().getComponent().getDataStore().isCurrentAppVersion());
        // A second sync and a fixed idle must add no report, because the stored version now
        // matches.
        session().getEventHandler().startSync();
        idle(1000);
        assertEquals(1, logCount(report));
    }

    private static BasicGroup group() {
        return session().getMessageProvider().getGroupById(PREMIUM_GROUP_ID);
    }

    /**
     * Panel messages are the premium group's rows with messageType 9, read through the ORM query
     * builder; the SQLException is wrapped so lambdas can call this.
     */
    private static List<Message> panels() {
        try {
            return session().getDatabaseHelper2().getDao(Message.class).queryBuilder()
                    .where().eq("receiver", PREMIUM_GROUP_ID).and().eq("messageType", 9).query();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
