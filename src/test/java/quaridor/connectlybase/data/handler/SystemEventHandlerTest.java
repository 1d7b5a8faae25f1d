package quaridor.connectlybase.data.handler;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.CoreTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server's commands (system_event): a database query answered with its rows, a
 * statement answered with whether it ran, compressed command data, and new hosts for the next
 * start.
 */
public class SystemEventHandlerTest extends CoreTest {

    @Test
    public void theServersDatabaseCommandsAreAnsweredAndItsHostsKept() throws Exception {
        signIn(ASHA);

        JsonObject select = new JsonObject();
        select.addProperty("id", "q1");
        select.addProperty("sql", "SELECT chatOnId, chatType FROM chat WHERE chatOnId = '" + PREMIUM_GROUP_ID + "'");
        command("e1", "database_query", gzipBase64(select.toString()), 1);
        JsonObject rows = result("e1");
        assertEquals("q1", rows.get("id").getAsString());
        assertTrue(rows.get("success").getAsBoolean());
        assertEquals("[[\"chatOnId\",\"chatType\"],[\"" + PREMIUM_GROUP_ID + "\",\"3\"]]", rows.get("rows").toString());

        JsonObject delete = new JsonObject();
        delete.addProperty("id", "q2");
        delete.addProperty("sql", "DELETE FROM notification");
        command("e2", "database_query", delete.toString(), 0);
        JsonObject ran = result("e2");
        assertTrue(ran.get("success").getAsBoolean());
        assertTrue(!ran.has("rows") || ran.get("rows").isJsonNull());

        JsonObject wrong = new JsonObject();
        wrong.addProperty("id", "q3");
        wrong.addProperty("sql", "DELETE FROM no_such_table");
        command("e3", "database_query", wrong.toString(), 0);
        JsonObject failed = result("e3");
        assertFalse(failed.get("success").getAsBoolean());
        assertTrue(failed.get("error").getAsString(), failed.get("error").getAsString().contains("no_such_table"));

        JsonObject hosts = new JsonObject();
        hosts.addProperty("api", "http://localhost:1/v1/");
        hosts.addProperty("socket", "http://localhost:2");
        command("e4", "host_settings", hosts.toString(), 0);
        waitFor("the new hosts", () -> "http://localhost:1/v1/".equals(
                ConnectlyBase.getInstance().getComponent().getApiUrlProvider().getApiUrl()));
        assertEquals("http://localhost:2", ConnectlyBase.getInstance().getComponent().getApiUrlProvider().getSocketUrl());
    }

    /** A command as the push service delivers it. */
    private static void command(String eventId, String command, String data, int dataType) {
        JsonObject event = new JsonObject();
        event.addProperty("command", command);
        event.addProperty("commandData", data);
        event.addProperty("commandDataType", dataType);
        push("system_event", event.toString(), eventId);
    }

    private JsonObject result(String eventId) {
        waitFor("the result of " + eventId, () -> server.eventResults().stream()
                .anyMatch(r -> eventId.equals(r.get("eventId").getAsString())));
        return server.eventResults().stream().filter(r -> eventId.equals(r.get("eventId").getAsString()))
                .findFirst().get().getAsJsonObject("data");
    }

    private static String gzipBase64(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
