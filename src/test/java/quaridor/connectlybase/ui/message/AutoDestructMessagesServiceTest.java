/*
 * Checks that a message expiry set by the group admin schedules an alarm repeating every minute.
 * Running the service from that alarm's intent must delete the group's messages older than the
 * expiry and keep newer ones, and an expiry of zero must cancel the alarm. Two messages come from
 * the second user over the socket. One is back-dated two hours, so with a one-hour expiry exactly
 * one of them falls outside it.
 */
package quaridor.connectlybase.ui.message;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import quaridor.connectlybase.CoreTest;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Once the admin gives the group a message expiry, a minute's alarm deletes the group's
 * messages older than it.
 */
public class AutoDestructMessagesServiceTest extends CoreTest {

    @Test
    public void theGroupsExpiredMessagesAreDeletedByTheMinutesAlarm() throws Exception {
        signIn(RAVI);
        ServerUser asha = ServerUser.login(server, ASHA).connect();
        String old = groupMessage(asha, "Agenda for Monday");
        String recent = groupMessage(asha, "Minutes of Monday");
        MessageProvider messages = session().getEventProvider();
        waitFor("both messages", () -> messages.getMessage(old) != null && messages.getMessage(recent) != null);
        // the first came two hours ago
        Message first = messages.getMessage(old);
        // 2 * 3_600_000 ms is two hours, twice the one-hour expiry set below, while the second
        // message keeps a send time of about now.
        first.setSentTime(System.currentTimeMillis() - 2 * 3_600_000L);
        // The back-dated time is written to the local store, where the service reads send times
        // from.
        messages.updateMessage(first);

        JsonObject expiry = new JsonObject();
        expiry.addProperty("messageExpiryPeriod", 3_600_000L);
        asha.send("POST", "groups/" + PREMIUM_GROUP_ID + "/messageExpirySetting", expiry);
        waitFor("the expiry in the group table", () ->
                session().getMessageProvider().getGroupById(PREMIUM_GROUP_ID).getMessageExpiryPeriod() == 3_600_000L);
        // The alarm appears only after the setting has reached the group table, so each poll
        // searches all scheduled alarms again.
        waitFor("the minute's alarm", () -> alarm() != null);
        assertEquals(60_000L, alarm().interval);

        // Robolectric does not fire alarms by itself, so the service is built from the intent
        // saved in the alarm's pending intent and run directly, as the alarm would.
        Intent run = shadowOf(alarm().operation).getSavedIntent();
        Robolectric.buildIntentService(AutoDestructMessagesService.class, run).create().handleIntent();
        waitFor("the expired message deleted", () -> messages.getMessage(old) == null);
        assertNotNull(messages.getMessage(recent));

        // No expiry, no alarm.
        expiry.addProperty("messageExpiryPeriod", 0);
        asha.send("POST", "groups/" + PREMIUM_GROUP_ID + "/messageExpirySetting", expiry);
        waitFor("the alarm cancelled", () -> alarm() == null);
        asha.disconnect();
    }

    /**
     * Emits a text to the premium group as the given user on the msg_10 event with chatType 3, and
     * returns the id read back from the built message, which is the key for the local copy.
     */
    private static String groupMessage(ServerUser from, String text) {
        JsonObject message = from.textMessage(PREMIUM_GROUP_ID, text);
        message.addProperty("chatType", 3);
        from.emit("msg_10", message);
        return message.get("id").getAsString();
    }

    /**
     * Returns the first scheduled alarm whose pending intent targets AutoDestructMessagesService,
     * or null when there is none. Alarms without a pending intent are skipped, since they have no
     * saved intent to read.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarm() {
        AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if (alarm.operation != null && AutoDestructMessagesService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}
