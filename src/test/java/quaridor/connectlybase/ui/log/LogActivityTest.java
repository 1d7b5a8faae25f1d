/*
 * Drives a debug build's log from end to end. It signs in, turns on debug mode in the debug
 * sub-settings and writes lines through Timber. It then checks that the log screen shows them as
 * they come, holds new lines back while paused and shows them on resume, shares the log as a send
 * intent carrying a file, and empties on clear. The settings screen is kept in a local so the test
 * can return to it later.
 */
package quaridor.connectlybase.ui.log;

import android.content.Intent;
import android.net.Uri;

import com.quaridor.premiumapp.home.PremiumGroupSettingsActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.ui.ScreensTest;
import quaridor.connectlybase.ui.settings.SubSettingsActivity;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A debug build's log, switched on in the debug settings and read on the log screen. */
public class LogActivityTest extends ScreensTest {

    @Test
    public void theDebugModeWritesTheLogThatTheLogScreenShowsSharesAndClears() {
        signIn("9000000002");
        AppConfig.debug = true;
        clickText("Settings");
        PremiumGroupSettingsActivity settings = waitForScreen(PremiumGroupSettingsActivity.class);
        clickText("Debug");
        waitForScreen(SubSettingsActivity.class);
        clickText("Debug mode");
        // Lets the debug-mode switch's work run before the first line is written, so that line is
        // already logged.
        idle(0);
        Timber.w("the connection to the server dropped");

        // The debug sub-settings screen is still in front. Pointing screen back at the saved
        // settings screen makes the next click look for the Log entry there.
        screen = settings;
        clickText("Log");
        LogActivity log = waitForScreen(LogActivity.class);
        waitForText("the connection to the server dropped");
        // Timber.w logs at warning level, so the shown line is expected to carry a WARN label.
        assertTrue(texts().stream().anyMatch(t -> t.contains("WARN")));
        Timber.w("Asha Rao joined the Café group");
        waitForText("Asha Rao joined the Café group");

        assertTrue(shadowOf(log).clickMenuItem(R.id.action_pause));
        idle(0);
        assertEquals("Resume", shadowOf(log).getOptionsMenu().findItem(R.id.action_pause).getTitle().toString());
        Timber.w("a line while paused");
        // Gives a paused log 1.5 seconds to show the line; its absence shows the pause holds it
        // back, and its arrival after resume shows it was kept rather than lost.
        idle(1500);
        assertFalse(texts().stream().anyMatch(t -> t.contains("a line while paused")));
        assertTrue(shadowOf(log).clickMenuItem(R.id.action_pause));
        waitForText("a line while paused");

        assertTrue(shadowOf(log).clickMenuItem(R.id.action_share_log));
        // Robolectric records started activities instead of launching them, so the share intent is
        // read from that record.
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the log shared", share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(file);

        assertTrue(shadowOf(log).clickMenuItem(R.id.action_clear));
        idle(1500);
        // Only the first line contains "dropped", so its absence shows the clear removed the
        // earlier lines.
        assertFalse(texts().stream().anyMatch(t -> t.contains("dropped")));
    }
}
