/*
 * Checks the phone-number login against the test server. It covers the verification code, the
 * forced-update gate that stops a too-old app, and the errors that keep the user on the login
 * form. Tests that change the server's state restore it in finally, so later tests find it
 * reachable and with no version floor.
 */
package quaridor.connectlybase.ui.user;

import android.content.DialogInterface;
import android.content.Intent;

import com.quaridor.premiumapp.home.MainActivity;

import org.junit.Test;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.databinding.LoginBinding;
import quaridor.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login at the app's first start: the code check, and the forced-update gate at login. */
public class LoginActivityTest extends AppTest {

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessageAndTheRightOneLetsIn() {
        startApp();
        LoginBinding login = binding();
        login.mobileNumberInput.setText("9000000002");
        click(login.loginButton);
        waitForScreen(VerificationActivity.class);
        String code = server.verificationCode("9000000002");

        // The wrong code is the right one plus 1, wrapped at 10000 and padded to four digits. For
        // example, 0042 becomes 0043 and 9999 becomes 0000, so it never equals the real code.
        enterCode(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        waitForText("The verification code is not correct");
        assertTrue(screen instanceof VerificationActivity);
        // A refused code must leave no login stored.
        assertFalse(ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn());

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        enterCode(code);
        waitForScreen(MainActivity.class);
        assertTrue(ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn());
    }

    @Test
    public void anAppTooOldForTheServerIsStoppedAtTheUpdateGate() {
        // A minimum of Integer.MAX_VALUE makes every app version too old.
        server.setMinAppVersion(Integer.MAX_VALUE);
        try {
            startApp();
            LoginBinding login = binding();
            login.mobileNumberInput.setText("9000000003");
            click(login.loginButton);

            AppUpdateAlertActivity gate = waitForScreen(AppUpdateAlertActivity.class);
            waitForText("A newer version of the app is required");
            // The gate comes before any SMS is sent to the number.
            assertTrue(server.log().stream().noneMatch(line -> line.startsWith("SMS to +919000000003")));

            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            Intent store = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + app().getPackageName(), store.getDataString());
            // The gate screen closes after handing off to the store page.
            assertTrue(gate.isFinishing());
        } finally {
            // The minimum is reset to 0 so no later test is stopped at the gate.
            server.setMinAppVersion(0);
        }
    }

    @Test
    public void aRefusedNumberAndAMissingNetworkAreToldAndTheButtonComesBack() {
        startApp();
        LoginBinding login = binding();
        // A three-digit number is refused, and the button is enabled again for another try.
        login.mobileNumberInput.setText("123");
        click(login.loginButton);
        waitForText("Enter a valid mobile number");
        assertTrue(login.loginButton.isEnabled());

        server.setReachable(false);
        try {
            login.mobileNumberInput.setText("9000000002");
            click(login.loginButton);
            waitForText("Network error. Please try again.");
            assertTrue(login.loginButton.isEnabled());
            assertTrue(screen instanceof LoginActivity);
        } finally {
            // The server is restored even when an assertion fails, so other tests can reach it.
            server.setReachable(true);
        }
    }
}
