/*
 * Checks the history restore on a first sign-in. A personal message is stored on the server before
 * the user has ever signed in. Sign-in must then fetch the chat list and that member's messages,
 * and the message provider must hold the old message with its text and sender and report its
 * history as loaded.
 */
package quaridor.connectlybase.ui.message;

import com.google.gson.JsonObject;

import org.junit.Test;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On the first sign-in the history of each chat comes down before the home opens. */
public class RestoreHistoryActivityTest extends ChatTestBase {

    @Test
    public void theFirstSignInRestoresThePersonalChatsHistory() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect();
        JsonObject old = message("history-1", userId(RAVI), 1, 10, "Notes from last week");
        asha.emit("msg_10", old);
        // Polls the server until it lists the message for the recipient, so the restore at sign-in
        // cannot run before the message exists. An IOException is wrapped unchecked so the lambda
        // can propagate it.
        waitFor("the message on the server", () -> {
            try {
                return asha.get("users/" + userId(RAVI) + "/messages").toString().contains("history-1");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });

        signIn(RAVI);
        // Both requests in the server log show the restore ran as part of sign-in.
        assertTrue(server.log().contains("GET chats/mobile"));
        assertTrue(server.log().contains("GET users/" + userId(ASHA) + "/messages"));
        MessageProvider messages = ConnectlyBase.getInstance().getSession().getEventProvider();
        waitFor("the restored message", () -> messages.getMessage("history-1") != null);
        Message restored = messages.getMessage("history-1");
        assertEquals("Notes from last week", restored.getMessage());
        assertEquals(userId(ASHA), restored.getSender());
        assertTrue(messages.isHistoryLoaded());
        asha.disconnect();
    }
}
