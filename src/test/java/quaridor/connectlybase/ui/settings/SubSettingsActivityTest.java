/*
 * Checks the settings screens opened from the premium home's Settings row, and the blocked-users
 * list. The tests drive the screens in Robolectric, then read the test server's user record,
 * shared preferences, scheduled alarms, toasts and started intents. openSettings walks from the
 * home to the SubSettingsActivity of a named row, while user() and blocked() read server state for
 * a mobile number or a logged-in user. The tests cover the privacy and group-join choices, a
 * choice the server could not take, the daily media clean-up alarm and the download-folder picker,
 * Enter-as-send in a chat, and the debug host switch with its process restart.
 */
package quaridor.connectlybase.ui.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quaridor.premiumapp.home.PremiumGroupSettingsActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;

import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.data.attachment.AttachmentDeleteService;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.ui.ScreensTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screens the premium home's "Settings" opens, and the blocked users. */
public class SubSettingsActivityTest extends ScreensTest {

    /**
     * Starts by clicking "Settings", so the premium home must be on screen; it returns the
     * sub-settings screen opened for the given row.
     */
    private SubSettingsActivity openSettings(String row) {
        clickText("Settings");
        waitForScreen(PremiumGroupSettingsActivity.class);
        clickText(row);
        return waitForScreen(SubSettingsActivity.class);
    }

    /**
     * Returns the user's blocked list as JSON text, wrapping IOException so the helper can be used
     * inside waitFor lambdas.
     */
    private static String blocked(ServerUser user) {
        try {
            return user.get("users/blocked").toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject user(String mobile) {
        return server.userByMobile(mobile);
    }

    /**
     * The second member blocks the first over the API before signing in, so the blocked list
     * starts with one entry.
     */
    @Test
    public void privacyChoicesReachTheServerAndABlockedUserIsUnblocked() throws Exception {
        ServerUser ravi = ServerUser.login(server, "9000000002");
        JsonArray blocked = new JsonArray();
        // The block request's body is a JSON array of user ids.
        blocked.add(new JsonPrimitive(userId("9000000001")));
        ravi.send("POST", "users/block", blocked);

        signIn("9000000002");
        openSettings("Privacy");
        clickText("Last seen");
        idle(0);
        clickListRow("Nobody");
        // Polled until the choice reaches the server; the two other privacy fields are expected to
        // stay 0, so only the chosen field changed.
        waitFor("the last seen privacy on the server",
                () -> user("9000000002").getAsJsonObject("privacy").get("lastSeen").getAsInt() == 2);
        JsonObject privacy = user("9000000002").getAsJsonObject("privacy");
        assertEquals(0, privacy.get("profile").getAsInt());
        assertEquals(0, privacy.get("status").getAsInt());
        // The row's summary must then show the chosen value.
        waitForText("Nobody");

        clickText("Blocked users");
        waitForScreen(BlockedUsersActivity.class);
        quaridor.connectlybase.databinding.ActivityBlockedUsersBinding list = binding();
        waitForText("Asha Rao");
        // The first child of the list is the blocked user's row, and its binding gives access to
        // the remove button.
        quaridor.connectlybase.databinding.GroupBlockedUserItemBinding row =
                android.databinding.DataBindingUtil.getBinding(list.blockedUsersList.getChildAt(0));
        click(row.removeButton);
        waitForText("Unblock this user?");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The server's blocked list reads exactly "[]" once the unblock is done.
        waitFor("the unblock on the server", () -> blocked(ravi).equals("[]"));
        waitFor("the row gone", () -> !texts().contains("Asha Rao") && texts().contains("No blocked users"));
    }

    @Test
    public void aPrivacyChoiceTheServerDidNotTakeIsNotShown() {
        signIn("9000000002");
        openSettings("Privacy");
        // The server is unreachable only around the choice; the finally block makes it reachable
        // again even if the wait fails.
        server.setReachable(false);
        try {
            clickText("Profile photo");
            idle(0);
            clickListRow("My contacts");
            waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        } finally {
            server.setReachable(true);
        }
        // The saved preference must still read "0" (the default passed is also "0", so a missing
        // key passes as well), and the summary must still show Everyone.
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(app())
                .getString(app().getString(R.string.key_profile_photo_privacy_preference), "0"));
        assertTrue(texts().contains("Everyone"));
        assertFalse(texts().contains("My contacts"));
        JsonObject privacy = user("9000000002").getAsJsonObject("privacy");
        // Either no privacy object was stored, or its profile field is still 0.
        assertTrue(privacy == null || privacy.get("profile").getAsInt() == 0);
    }

    @Test
    public void whoMayAddMeToGroupsIsSavedWithTheUser() {
        signIn("9000000002");
        openSettings("Groups");
        clickText("Who can add me to groups");
        idle(0);
        clickListRow("Ask me first");
        // has() is checked first because the field may be absent until the choice is saved.
        waitFor("the join type on the server", () -> user("9000000002").has("groupJoinType")
                && user("9000000002").get("groupJoinType").getAsInt() == 1);
        waitForText("Ask me first");
    }

    @Test
    public void oldMediaIsDeletedDailyOnlyWhileSwitchedOnAndTheDownloadFolderMustBeWritable() throws Exception {
        signIn("9000000002");
        SubSettingsActivity media = openSettings("Media");
        clickText("Delete old media");
        idle(0);
        // Switching the setting on schedules a repeating alarm for AttachmentDeleteService with a
        // one-day interval, starting at the start of tomorrow; switching it off again removes the
        // alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = deleteAlarm();
        assertNotNull("the daily clean-up", alarm);
        assertEquals(DateUtils.DAY_IN_MILLIS, alarm.getIntervalMs());
        assertEquals(DateTimeUtils.getTomorrowStart().getTimeInMillis(), alarm.getTriggerAtMs());
        clickText("Delete old media");
        idle(0);
        assertNull(deleteAlarm());

        clickText("Download folder");
        // The download-folder row starts FilePickerActivity, and its result is fed back to the
        // screen with receiveResult.
        Intent picker = shadowOf(app()).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        // A file rather than a folder is returned, so the screen shows the toast.
        File notAFolder = photo("not-a-folder.png");
        shadowOf(media).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAFolder)));
        idle(0);
        assertEquals("Choose a folder that can be written to", ShadowToast.getTextOfLatestToast());
        File folder = new File(AppConfig.storagePath, "Downloads");
        // mkdirs must return true, so the folder did not exist before this point.
        assertTrue(folder.mkdirs());
        clickText("Download folder");
        picker = shadowOf(app()).getNextStartedActivity();
        shadowOf(media).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        // The accepted folder's path then shows on screen.
        waitForText(folder.getPath());
    }

    /**
     * Finds the scheduled alarm whose PendingIntent's saved intent targets AttachmentDeleteService
     * by class name; alarms without an operation, a saved intent or a component are skipped, and
     * null is returned when none matches.
     */
    private static ShadowAlarmManager.ScheduledAlarm deleteAlarm() {
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(AttachmentDeleteService.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void withEnterIsSendTheKeyboardsSendKeySendsTheMessage() throws Exception {
        signIn("9000000002");
        openSettings("Chats");
        clickText("Enter is send");
        idle(0);
        // The first member connects on msg_10, sends a text to the signed-in member, and later
        // looks for the reply among what it receives on that event.
        ServerUser asha = ServerUser.login(server, "9000000001").connect("msg_10");
        asha.emit("msg_10", asha.textMessage(userId("9000000002"), "Are you near?"));
        // Tapping the message's notification opens the personal chat with that member.
        tapNotification("Are you near?");
        quaridor.connectlybase.ui.message.PersonalChatActivity chat =
                waitForScreen(quaridor.connectlybase.ui.message.PersonalChatActivity.class);
        waitForText("Are you near?");

        quaridor.connectlybase.databinding.FragmentChatBinding chatBinding = android.databinding.DataBindingUtil
                .findBinding(fragmentView(chat, quaridor.connectlybase.ui.message.ChatFragment.class));
        EditText input = chatBinding.messageInput;
        input.setText("At the gate");
        // Calling onEditorAction with IME_ACTION_SEND stands in for the keyboard's send key; with
        // the setting on, this alone must send the text.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitFor("the message at Asha's phone", () -> received(asha, "msg_10", "At the gate"));
        asha.disconnect();
    }

    /**
     * Scans the user's received entries while holding the list's lock; an entry matches when its
     * first element is the event name and its second, if present, contains the text.
     */
    private static boolean received(ServerUser user, String event, String text) {
        synchronized (user.received) {
            for (String[] r : user.received) {
                if (r[0].equals(event) && r[1] != null && r[1].contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A debug build offers the host switch; custom hosts are kept and the app restarts on them. */
    @Test
    public void theDebugHostSwitchKeepsCustomHostsAndRestarts() {
        signIn("9000000002");
        // Debug mode is switched on before opening Settings, so the Debug row is offered.
        AppConfig.debug = true;
        SubSettingsActivity debug = openSettings("Debug");
        // The debug screen is opened with setting_type 0, and the restart intent checked below
        // must carry the same value.
        assertEquals(0, debug.getIntent().getIntExtra("setting_type", -1));
        clickText("Host");
        idle(0);
        clickListRow("Custom");
        waitForText("Custom Host");
        EditText api = ShadowDialog.getLatestDialog().findViewById(R.id.host_api);
        EditText socket = ShadowDialog.getLatestDialog().findViewById(R.id.host_socket);
        // the current custom hosts are offered
        assertEquals(server.apiUrl(), api.getText().toString());
        assertEquals(server.socketUrl(), socket.getText().toString());
        String other = "http://localhost:8/v1/";
        // Spaces around the entered host must be trimmed before it is saved, while the untouched
        // socket host is saved as shown.
        api.setText("  " + other + " ");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(other, PreferenceManager.getDefaultSharedPreferences(app()).getString("custom_api_host", null));
        assertEquals(server.socketUrl(), PreferenceManager.getDefaultSharedPreferences(app()).getString("custom_socket_host", null));
        // After the Custom choice, the host preference is stored as "1".
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app())
                .getString(app().getString(R.string.key_host_preference), null));
        // 400 ms later ProcessPhoenix relaunches this screen in a new process and ends this one
        // (the end is refused here, so the test's process lives on)
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws, turning the process exit into an exception, and the empty
        // checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            // Idling 500 ms covers the 400 ms delay; if idleFor returns normally, no exit was
            // attempted, and the AssertionError, which is not a RuntimeException, escapes the
            // catch.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            throw new AssertionError("no restart");
        } catch (RuntimeException ended) {
            // The SecurityException may arrive wrapped, so the loop walks the cause chain until it
            // finds one or runs out; its message must be "exit 0".
            Throwable cause = ended;
            while (!(cause instanceof SecurityException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("exit 0", cause.getMessage());
        } finally {
            // The previous security manager is restored even if an assertion fails.
            System.setSecurityManager(previous);
        }
        // The restart starts ProcessPhoenix with a list of intents whose first one reopens this
        // screen with the same setting_type.
        android.content.Intent phoenix = shadowOf(app()).getNextStartedActivity();
        assertEquals(com.jakewharton.processphoenix.ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
        android.content.Intent again = (android.content.Intent) phoenix.getParcelableArrayListExtra("phoenix_restart_intents").get(0);
        assertEquals(SubSettingsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(0, again.getIntExtra("setting_type", -1));
        // The current debug screen must be finishing once the restart has been requested.
        assertTrue(debug.isFinishing());
    }
}
