package quaridor.connectlybase.data.handler;

import android.app.Notification;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.SQLException;

import org.junit.Test;

import quaridor.connectlybase.CoreTest;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the event handlers leave to android-job (SchedulerJob: SocketManagerTest), run by the
 * jobs AppJobCreator makes for their tags.
 */
public class AppJobCreatorTest extends CoreTest {

    @Test
    public void aGroupUpdateThatFailedAndAFavouritesNewProfileAreDoneByTheirJobs() throws Exception {
        signIn(RAVI);
        String ashaId = userId(ASHA);
        ServerUser asha = ServerUser.login(server, ASHA);
        // Asha is one of Ravi's favourite contacts.
        session().getContactProvider().getUser(ashaId).toBlocking().first();
        assertTrue(session().getContactProvider().updateFavourite(ashaId, true).toBlocking().first().isSuccess());

        // She changes her profile: the app is told (user_update) and leaves the notice to a job.
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", "Asha");
        profile.addProperty("lastName", "Menon");
        asha.send("POST", "users/updateV2", profile);
        waitFor("the profile notice's job", () -> jobs("job_favorite_profile_update_notif").size() == 1);

        // She renames the group while Ravi's phone has no network: the push brings the update,
        // the name she changed it under can't be fetched, and the update is left to a job.
        session().getSocketManager().close();
        JsonObject rename = new JsonObject();
        rename.addProperty("id", PREMIUM_GROUP_ID);
        rename.addProperty("name", "Premium Circle");
        asha.send("POST", "groups/update", rename);
        JsonObject update = lastEvent(ServerUser.login(server, RAVI), "update_notification");
        server.setReachable(false);
        push("update_notification", update.get("message").toString(), update.get("eventId").getAsString());
        waitFor("the update's job", () -> jobs("ScheduleUpdateEventJob").size() == 1);
        assertEquals("Premium Circle", session().getMessageProvider().getGroupById(PREMIUM_GROUP_ID).getName());
        assertEquals(0, panels());

        server.setReachable(true);
        runJobs("ScheduleUpdateEventJob");
        waitFor("the panel message of the update", () -> panels() == 1);

        runJobs("job_favorite_profile_update_notif");
        waitFor("the profile notice", () -> notifications().stream().anyMatch(n ->
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).equals("Asha Menon updated profile")));
    }

    private static JsonObject lastEvent(ServerUser user, String eventName) throws Exception {
        JsonObject last = null;
        for (JsonElement e : user.get("notifications?timeOffset=0").getAsJsonArray()) {
            if (e.getAsJsonObject().get("event").getAsString().equals(eventName)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    private static long panels() {
        try {
            return session().getDatabaseHelper2().getDao(Message.class).queryBuilder()
                    .where().eq("receiver", PREMIUM_GROUP_ID).and().eq("messageType", 9).countOf();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
