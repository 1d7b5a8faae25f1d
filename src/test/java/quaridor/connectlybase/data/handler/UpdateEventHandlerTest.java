package quaridor.connectlybase.data.handler;

import com.google.gson.JsonObject;

import java.sql.SQLException;
import java.util.List;

import org.junit.Test;

import quaridor.connectlybase.CoreTest;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The removal of members: the other members are told who removed whom, and a removed user's
 * app forgets the topic and its messages.
 */
public class UpdateEventHandlerTest extends CoreTest {

    private static final String TOPIC = "5b2000000000000000000002";

    @Test
    public void aRemovalIsToldToTheMembersAndTheRemovedUserForgetsTheTopic() throws Exception {
        join(ServerUser.login(server, RAVI));
        ServerUser meera = ServerUser.login(server, "9000000003");
        join(meera);
        signIn(RAVI);
        waitFor("the topic in the group table", () -> session().getMessageProvider().getGroupById(TOPIC) != null);
        ServerUser asha = ServerUser.login(server, ASHA);

        asha.post("groups/" + TOPIC + "/subscribers/remove", "subscribers[]", meera.id);
        waitFor("the panel message of the removal", () -> messages(TOPIC).stream().anyMatch(m ->
                m.getMessageType() == 9 && m.getMessage().contains("Asha Rao removed Meera")));
        assertNotNull(session().getMessageProvider().getGroupById(TOPIC));

        asha.post("groups/" + TOPIC + "/subscribers/remove", "subscribers[]", userId(RAVI));
        waitFor("the topic forgotten", () -> session().getMessageProvider().getGroupById(TOPIC) == null);
        assertEquals(0, messages(TOPIC).size());
    }

    private static void join(ServerUser user) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("groupId", TOPIC);
        user.send("POST", "groups/join", body);
    }

    private static List<Message> messages(String receiver) {
        try {
            return session().getDatabaseHelper2().getDao(Message.class).queryBuilder()
                    .where().eq("receiver", receiver).query();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
