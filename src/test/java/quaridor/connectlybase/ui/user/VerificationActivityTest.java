/*
 * Follows the code screen after a number is entered. It waits for the resend button and counts the
 * server's SMS log lines around a resend. It checks that code entry is locked during the new wait,
 * then types the second code the server issued and expects the main screen.
 */
package quaridor.connectlybase.ui.user;

import com.quaridor.premiumapp.home.MainActivity;

import org.junit.Test;

import quaridor.connectlybase.databinding.LoginBinding;
import quaridor.connectlybase.databinding.VerificationBinding;
import quaridor.connectlybase.ui.ScreensTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The verification screen asks for a new code (the wrong code: LoginActivityTest). */
public class VerificationActivityTest extends ScreensTest {

    @Test
    public void aResentCodeRestartsTheWaitAndLetsIn() {
        startApp();
        LoginBinding login = binding();
        login.mobileNumberInput.setText("9000000002");
        click(login.loginButton);
        waitForScreen(VerificationActivity.class);
        VerificationBinding binding = binding();
        assertTrue(texts().contains("+91 9000000002"));

        waitFor("the resend button", () -> binding.resendButton.isShown());
        // The count is taken just before the click, so exactly one more SMS proves the resend.
        long sms = smsCount();
        click(binding.resendButton);
        waitFor("a second SMS", () -> smsCount() == sms + 1);
        // the wait starts again: no code can be typed until it ends
        waitFor("the wait again", () -> binding.otpProgressLayout.isShown());
        assertFalse(binding.otp1Input.isEnabled());
        // The code is read after the resend, so it is the newer one.
        String second = server.verificationCode("9000000002");

        waitFor("the code fields", () -> binding.verifyButton.isShown());
        enterCode(second);
        waitForScreen(MainActivity.class);
    }

    private static long smsCount() {
        // Counts the log lines for SMS sent to this number; each code sent adds one.
        return server.log().stream().filter(line -> line.startsWith("SMS to +919000000002")).count();
    }
}
