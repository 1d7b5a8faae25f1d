package quaridor.connectlybase.data.socket;

import com.google.gson.JsonObject;

import org.junit.Test;

import quaridor.connectlybase.CoreTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the app sends goes over the socket (kept until acknowledged), through the
 * REST API while the socket is closed, and through SchedulerJob when neither gets it there. The
 * app's receipts (msg_ack) for the messages another user sends serve as the events sent.
 */
public class SocketManagerTest extends CoreTest {

    @Test
    public void anEventReachesTheServerBySocketByRestOrLaterByTheScheduler() throws Exception {
        signIn(ASHA);
        String asha = userId(ASHA);
        waitFor("the socket connected with the session's token", () -> logged("socket connected: " + asha));
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_ack");
        SocketManager socket = session().getSocketManager();

        // Over the socket, the receipt is kept until the server acknowledges it; an ack that does
        // not come leaves it queued, and the disconnect hands it to the scheduler.
        server.setSocketAcks(false);
        String first = send(ravi, asha, "first");
        waitFor("the receipt of the first", () -> received(ravi, "msg_ack", first));
        assertEquals(1, socket.pendingEvents.size());
        server.setSocketAcks(true);
        socket.close();
        waitFor("the unacknowledged receipt scheduled",
                () -> jobs("job_schedule").size() == 1 && socket.pendingEvents.isEmpty());
        long restSends = logCount("POST sendSocketEvent");
        runJobs("job_schedule");
        assertTrue(jobs("job_schedule").isEmpty());
        assertEquals(restSends + 1, logCount("POST sendSocketEvent"));

        // With the socket closed, a receipt (of a message the push brought) goes through REST.
        String second = send(ravi, asha, "second");
        pushMessage(ravi, asha, second, "second");
        waitFor("the receipt of the second through REST", () -> received(ravi, "msg_ack", second));
        // Ravi's message and Asha's receipt
        assertEquals(restSends + 3, logCount("POST sendSocketEvent"));

        // Without a network, it waits for the scheduler, which sends it once the server is back.
        String third = send(ravi, asha, "third");
        server.setReachable(false);
        pushMessage(ravi, asha, third, "third");
        waitFor("the receipt of the third scheduled", () -> jobs("job_schedule").size() == 1);
        server.setReachable(true);
        runJobs("job_schedule");
        waitFor("the receipt of the third through the scheduler", () -> received(ravi, "msg_ack", third));
        assertTrue(jobs("job_schedule").isEmpty());
        ravi.disconnect();
    }

    /**
     * Ravi's text message to Asha, sent through the server's REST API (so that it is stored when
     * this returns); returns its id.
     */
    private static String send(ServerUser from, String to, String text) throws java.io.IOException {
        JsonObject event = new JsonObject();
        event.addProperty("event", "msg_10");
        event.add("data", from.textMessage(to, text));
        from.send("POST", "sendSocketEvent", event);
        return event.getAsJsonObject("data").get("id").getAsString();
    }

    /** The same message as the push service brings it while the app's socket is closed. */
    private static void pushMessage(ServerUser from, String to, String id, String text) {
        JsonObject message = from.textMessage(to, text);
        message.addProperty("id", id);
        push("msg_10", message.toString(), "push-" + id);
    }
}
