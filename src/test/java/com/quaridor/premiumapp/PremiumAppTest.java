/*
 * Drives the whole app against the test server through the AppTest harness. It covers a new user's
 * path from login and profile through the join request and admission to the home grid, and a cold
 * restart that rebuilds the session from the saved login. It also checks how Timber filters and
 * enriches logged errors, and that EventIO stores a setting. Each test begins with startApp or
 * signIn, then waits on screens, texts, notifications or the server's log, so its assertions run
 * only after the asynchronous work they depend on has settled.
 */
package com.quaridor.premiumapp;

import android.util.Log;

import com.quaridor.eventio.EventIO;
import com.quaridor.premiumapp.home.MainActivity;
import com.quaridor.premiumapp.home.PremiumGroupLoadActivity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.testing.AppTest;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The application: the start of a fresh install, the session of a saved login on a cold
 * start, the crash reports, EventIO.
 */
public class PremiumAppTest extends AppTest {

    @Test
    public void freshInstallReachesTheHomeGridThroughTheCodeAndTheAdmission() {
        startApp();
        login("9811100001");
        saveProfile("Nila Menon");

        // Waiting for the screen and then for its text keeps the click below from running before
        // the button exists.
        waitForScreen(PremiumGroupLoadActivity.class);
        waitForText("Request to join");
        clickText("Request to join");
        waitForText("You requested to join");

        // The admission is made on the server; the app hears of it only as a notification, and
        // tapping that notification is what moves on to the home.
        admit("9811100001");
        tapNotification("Your request was accepted");

        waitForScreen(MainActivity.class);
        waitForText("Feed");
        assertTrue(texts().contains("Community"));
        assertTrue(texts().contains("Chats"));
    }

    @Test
    public void coldStartWithASavedLoginOpensTheSessionAndItsSocket() {
        signIn("9000000002");
        // The server logs one such line for each socket connection this user makes, so the count
        // is 1 after signIn and 2 after the restart below.
        String connected = "socket connected: " + userId("9000000002");
        waitFor("the socket", () -> count(connected) == 1);

        // The process ends; the next start finds the login saved.
        ConnectlyBase.getInstance().getSession().getSocketManager().close();
        // Only the in-memory session is cleared, not the data store, so the repeated onCreate has
        // to rebuild the session from what was stored.
        ConnectlyBase.getInstance().clearSession();
        app().onCreate();

        waitFor("the socket of the restored session", () -> count(connected) == 2);
        // The restored session must belong to the same user, and a launch now goes to the home
        // rather than to login.
        assertEquals(userId("9000000002"), ConnectlyBase.getInstance().getSession().getUser().getId());
        assertTrue(startApp() instanceof MainActivity);
        waitForText("Feed");
    }

    /**
     * Counts only exact matches in the server's log; a line with any extra text is not counted.
     */
    private static long count(String logLine) {
        return server.log().stream().filter(logLine::equals).count();
    }

    @Test
    public void crashReportsCarryTheUserAndOnlyWarningsAndErrors() {
        signIn("9000000002");
        // Clears what sign-in logged, so the checks below see only the three lines logged after
        // it.
        ShadowLog.clear();

        Timber.d("a debug line");
        Timber.w("a warning line");
        Timber.e(new IOException("disk full"), "saving failed");

        // Debug lines must not reach the log at all, while warnings pass through with their text
        // unchanged.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("a debug line")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.WARN && log.msg.equals("a warning line")));
        // The error is logged wrapped: the captured throwable has the IOException as its cause and
        // the log message in its own message, and the entry's text names the signed-in user and
        // number.
        ShadowLog.LogItem report = ShadowLog.getLogs().stream()
                .filter(log -> log.throwable != null && log.throwable.getCause() instanceof IOException)
                .findFirst().orElseThrow(AssertionError::new);
        assertTrue(report.throwable.getMessage(), report.throwable.getMessage().contains("saving failed"));
        assertTrue(report.msg, report.msg.contains("Ravi Kumar") && report.msg.contains("9000000002"));
    }

    @Test
    public void eventIoKeepsTheMinimumHitLimit() {
        startApp();

        // Setting the limit must write it through to the event_io preferences at once; reading
        // back with a default of 0 tells a missing key apart from the stored 15.
        EventIO.getInstance().setMinHitLimit(15);

        assertEquals(15, app().getSharedPreferences("event_io", 0).getInt("min_hit_limit", 0));
    }
}
