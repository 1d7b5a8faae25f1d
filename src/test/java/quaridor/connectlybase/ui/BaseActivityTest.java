package quaridor.connectlybase.ui;

import android.content.Intent;

import org.junit.Test;

import com.quaridor.premiumapp.home.MainActivity;
import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.ui.user.LoginActivity;
import quaridor.testing.AppTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screens' base: a session the server calls expired (440) ends the login. */
public class BaseActivityTest extends AppTest {

    @Test
    public void anExpiredSessionSendsTheUserBackToTheLogin() {
        signIn("9000000002");
        waitForText("Feed");

        server.expireTokens(userId("9000000002"));
        // The home screen asks for the invites as it starts; the answer is 440.
        open(new Intent(AppConfig.homeAction));

        waitForScreen(LoginActivity.class);
        assertFalse(ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn());
    }

    @Test
    public void aBroadcastFromOutsideTheAppKeepsTheUserSignedIn() {
        MainActivity home = signIn("9000000002");
        waitForText("Feed");

        app().sendBroadcast(new Intent("quaridor.connectlybase.action.token_expired"));

        assertTrue(follow() == home && !home.isFinishing());
        assertTrue(ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn());
    }
}
