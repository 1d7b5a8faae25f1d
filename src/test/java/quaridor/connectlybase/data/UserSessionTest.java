/*
 * Checks the logged-in user's session through UserSession, the data store the app component hands
 * out. Signing in registers for push, and a token the server renews is taken up through the push
 * token refresh, then used for a new registration and a new socket. Logout, whether called in code
 * or confirmed on screen, ends the session, closes the socket and empties the message table.
 * Counts of lines in the server's log are read before each step, so the checks compare against a
 * baseline rather than against absolute numbers.
 */
package quaridor.connectlybase.data;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import in.bizbrain.connectly.taxorigin.R;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.CoreTest;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.firebase.MyInstanceIdListenerService;
import quaridor.connectlybase.databinding.FragmentChatBinding;
import quaridor.connectlybase.ui.message.PersonalChatActivity;
import quaridor.connectlybase.ui.user.LoginActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The session of the logged-in user, its push registration (and the push
 * token's refresh), the token header, and the logout.
 */
public class UserSessionTest extends CoreTest {

    /**
     * Session state is read from the app component's data store, which is still there after logout
     * sets ConnectlyBase's session to null.
     */
    private static UserSession userSession() {
        return ConnectlyBase.getInstance().getComponent().getDataStore();
    }

    /**
     * Starts the app's instance-id listener with the INSTANCE_ID_EVENT action, as the push library
     * does when its token changes, and runs its start command at once.
     */
    private static void refreshPushToken() {
        Intent intent = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        Robolectric.buildService(MyInstanceIdListenerService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void theSessionRegistersForPushAndFollowsARenewedToken() throws Exception {
        // Baselines are taken before signIn because the server's log is shared and may already
        // hold registrations and connections from earlier tests.
        long registrations = logCount("POST users/registerPushNotification");
        // From this baseline, two connections are expected once the renewal is taken up: the
        // sign-in's socket and the renewed session's socket.
        long connections = logCount("socket connected: " + userId(RAVI));
        signIn(RAVI);
        String ravi = userId(RAVI);
        assertTrue(userSession().isLoggedIn());
        assertEquals(ravi, userSession().getUser().getId());
        waitFor("the push registration", () -> userSession().isGcmRegistered());
        assertEquals(registrations + 1, logCount("POST users/registerPushNotification"));

        // The server renews the token: the next reply carries it, and the old one is refused.
        String renewed = server.renewToken(ravi);
        // This first refresh leads to a request whose reply hands over the renewed token; the wait
        // polls the session until it holds that token.
        refreshPushToken();
        waitFor("the renewed token", () -> renewed.equals(userSession().getToken()));
        assertEquals(renewed, userSession().getUser().getToken());
        // Sign-in, the first refresh and this second refresh each post one registration, hence
        // three since the baseline.
        refreshPushToken();
        waitFor("a registration with the renewed token", () -> logCount("POST users/registerPushNotification") == registrations + 3
                && userSession().isGcmRegistered());

        // The renewed session takes over the socket: a chat opened now sends on it, and the logout
        // leaves none of Ravi's sockets connected.
        waitFor("the renewed session's socket", () -> logCount("socket connected: " + ravi) == connections + 2);
        // Asha listens for msg_10, the event a personal chat's text travels as, so the sent text
        // can be found among what she received.
        ServerUser asha = ServerUser.login(server, ASHA).connect("msg_10");
        open(new Intent(app(), PersonalChatActivity.class).putExtra("extra_user_id", asha.id));
        waitFor("the chat", () -> screen.findViewById(R.id.messageSendLayout) != null);
        FragmentChatBinding chat = DataBindingUtil.findBinding(screen.findViewById(R.id.messageSendLayout));
        chat.messageInput.setText("Typed after the renewal");
        // The send button shows only once the input holds text; clicking before the animator
        // switches to it would miss the send.
        waitFor("the send button", () -> chat.sendViewAnimator.getCurrentView() == chat.send);
        click(chat.send);
        waitFor("the message at Asha", () -> asha.lastReceived("msg_10", "after the renewal") != null);
        userSession().logout();
        // Equal counts of connected and disconnected lines mean every socket opened for Ravi, old
        // and renewed, has been closed.
        waitFor("Ravi's sockets closed", () -> logCount("socket disconnected: " + ravi) == logCount("socket connected: " + ravi));
        asha.disconnect();
    }

    @Test
    public void theLogoutClosesTheSocketAndClearsTheTables() throws Exception {
        signIn(RAVI);
        String ravi = userId(RAVI);
        // The baseline is taken after signing in, so the wait below sees only the close caused by
        // this logout.
        long disconnections = logCount("socket disconnected: " + ravi);
        ServerUser asha = ServerUser.login(server, ASHA);
        asha.connect();
        asha.emit("msg_10", asha.textMessage(ravi, "See you at the meeting"));
        // The stored message gives the table a row, so the zero count after logout shows that the
        // logout cleared it.
        waitFor("the message in the table", () -> count(Message.class) > 0);
        // The session component is kept in a local: after logout ConnectlyBase returns null for
        // it, yet its database helper is still needed for the final count.
        AppComponent session = session();

        click(screen.findViewById(in.bizbrain.connectly.taxorigin.R.id.logout));
        // The logout button asks for confirmation, and the positive button confirms it.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(LoginActivity.class);
        assertFalse(userSession().isLoggedIn());
        assertNull(userSession().getToken());
        assertFalse(userSession().isGcmRegistered());
        assertNull(ConnectlyBase.getInstance().getSession());
        waitFor("the socket closed", () -> logCount("socket disconnected: " + ravi) > disconnections);
        assertEquals(0, session.getDatabaseHelper2().getDao(Message.class).countOf());
        asha.disconnect();
    }

    /**
     * Wraps the ORM DAO's checked SQLException so the count can be called from a wait's lambda.
     */
    private static long count(Class<?> table) {
        try {
            return session().getDatabaseHelper2().getDao(table).countOf();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
