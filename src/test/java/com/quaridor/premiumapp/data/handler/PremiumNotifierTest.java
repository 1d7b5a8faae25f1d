/*
 * Checks the notifications the premium app raises from server events. A group message pushed over
 * another user's socket must become a notification whose tap opens the feed showing it. Another
 * user's admission must update the local group's member list without notifying this user. Messages
 * are built as JSON and emitted by a second connected ServerUser, and the members helper reads the
 * group from the session's message provider.
 */
package com.quaridor.premiumapp.data.handler;

import android.app.Notification;

import com.google.gson.JsonObject;
import com.quaridor.premiumapp.home.FeedActivity;

import org.junit.Test;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.DataComponent;
import quaridor.testing.AppTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertTrue;

/**
 * The premium app's notices. A message in the premium group is told in a notification
 * that opens the feed (the group's admission: PremiumAppTest; its rejection:
 * PremiumGroupLoadActivityTest). Another user's admission is no notice to this one.
 */
public class PremiumNotifierTest extends AppTest {

    @Test
    public void aMessageInThePremiumGroupIsToldAndOpensTheFeed() throws Exception {
        signIn("9000000002");
        // connect() gives asha a socket so that emit can push the message as a live event; the
        // fixed id keeps this message distinct from those of other tests.
        ServerUser asha = ServerUser.login(server, "9000000001").connect();
        JsonObject message = new JsonObject();
        message.addProperty("id", "premium-notice-test-1");
        message.addProperty("receiver", PREMIUM_GROUP_ID);
        message.addProperty("chatType", 3);
        message.addProperty("messageType", 10);
        message.addProperty("message", "Meeting moved to Friday");
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("appId", PREMIUM_GROUP_ID);
        asha.emit("msg_10", message);

        // The feed is reached here only through the notification's tap, so the screen check proves
        // where the notice leads.
        tapNotification("Meeting moved to Friday");
        assertTrue(screen.getClass().getName(), screen instanceof FeedActivity);
        waitForText("Meeting moved to Friday");
        asha.disconnect();
    }

    @Test
    public void anotherUsersAdmissionIsNoNoticeToThisOne() throws Exception {
        signIn("9000000002");
        // The count is taken before the join, so the wait below can look for exactly one more
        // member.
        int members = members();
        ServerUser sam = ServerUser.login(server, "9811100061");
        JsonObject join = new JsonObject();
        join.addProperty("groupId", PREMIUM_GROUP_ID);
        sam.send("POST", "groups/join", join);

        admit("9811100061");
        waitFor("the new member in the local premium group", () -> members() == members + 1);
        // The half-second idle gives any notification from the admission time to be posted before
        // the check that none was.
        idle(500);
        // EXTRA_TEXT may be absent; String.valueOf turns null into "null", so a notification
        // without text does not throw here.
        assertTrue(notifications().stream().noneMatch(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))
                .contains("Your request was accepted")));
    }

    /**
     * Reads the count from the session's local copy of the group, not from the server, so it
     * changes only once the app has applied the admission.
     */
    private static int members() {
        DataComponent session = ConnectlyBase.getInstance().getSession();
        return session.getMessageProvider().getGroupById(PREMIUM_GROUP_ID).getSubscribers().size();
    }
}
