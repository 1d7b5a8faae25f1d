/*
 * Tests the group settings screens against the test server. A one-time setup has MEERA join the
 * premium group, admits her and has asha block her, so the blocked-users list holds one entry. The
 * tests open settings as a plain member (mute only), as asha (privacy levels, self-destruct and
 * unblocking), and by intent for another group (notifications and theme). Each change is checked
 * on screen and, where it is stored remotely, in the group data the server returns.
 */
package quaridor.connectlybase.ui.group.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaridor.premiumapp.home.PremiumGroupSettingsActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.BeforeClass;
import org.junit.Test;

import quaridor.connectlybase.databinding.ActivityCustomNotificationSettingsBinding;
import quaridor.connectlybase.databinding.GroupSettingsBinding;
import quaridor.connectlybase.ui.group.GroupTestBase;
import quaridor.connectlybase.ui.group.addgroup.ChatThemePreviewActivity;
import quaridor.connectlybase.ui.group.addgroup.SelectChatThemeActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The group settings. The app reaches GroupSettingsActivity as module 14's
 * PremiumGroupSettingsActivity (mute and, for an admin, privacy with self-destruct and blocked
 * users); its header rows (notifications, theme) only for another group, whose settings intent is
 * the one ChatFragment builds.
 */
public class GroupSettingsTest extends GroupTestBase {

    /**
     * asha's session, used for the setup and for reading server state inside the tests.
     */
    private static ServerUser asha;

    @BeforeClass
    public static void blockedMember() throws Exception {
        asha = ServerUser.login(server, ASHA);
        ServerUser meera = ServerUser.login(server, MEERA);
        JsonObject join = new JsonObject();
        join.addProperty("groupId", PREMIUM_GROUP_ID);
        meera.send("POST", "groups/join", join);
        admit(MEERA);
        JsonArray blocked = new JsonArray();
        blocked.add(meera.id);
        asha.send("POST", "groups/" + PREMIUM_GROUP_ID + "/users/block", blocked);
    }

    /**
     * Taps the home screen's Settings entry and returns the binding of the
     * PremiumGroupSettingsActivity that opens.
     */
    private GroupSettingsBinding openSettings(String mobile) {
        signIn(mobile);
        clickText("Settings");
        return waitForScreen(PremiumGroupSettingsActivity.class).binding;
    }

    @Test
    public void aMemberMutesTheGroupForADayAndUnmutesIt() {
        GroupSettingsBinding settings = openSettings(RAVI);
        // A member holds none of the privacy rights.
        assertFalse(settings.muteUntilHint.isShown());
        // The group starts out unmuted.
        assertFalse(settings.muteSwitch.isChecked());

        // The switch only shows the state: a tap on "Mute" goes to its row.
        clickText("Mute");
        // Pending work runs first so that the dialog's rows can be clicked. One day is chosen,
        // with notifications still shown, and after confirming the switch is on and a non-empty
        // mute-until text is visible.
        idle(0);
        clickText("1 day");
        clickText("Show notifications");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.muteSwitch.isChecked());
        assertTrue(settings.muteUntilText.isShown());
        assertTrue(settings.muteUntilText.getText().length() > 0);

        // Tapping the mute row while muted unmutes straight away, with no dialog: the switch turns
        // off and the until-text is hidden.
        click(settings.muteItem);
        idle(0);
        assertFalse(settings.muteSwitch.isChecked());
        assertFalse(settings.muteUntilText.isShown());
    }

    @Test
    public void theAdminSetsWhoChatsSelfDestructAndUnblocksAMember() throws Exception {
        GroupSettingsBinding settings = openSettings(ASHA);
        // For asha this row opens the privacy screen; for a member it is hidden, as the previous
        // test checks.
        click(settings.muteUntilHint);
        GroupPrivacySettingsActivity privacy = waitForScreen(GroupPrivacySettingsActivity.class);

        // Choosing the admin level here must store 1 under permission key "21" on the server.
        click(privacy.binding.groupNameText);
        clickListRow(app().getString(R.string.group_permission_admin));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the permission on the server",
                () -> group(asha, PREMIUM_GROUP_ID).getAsJsonObject("permissions").has("21")
                        && group(asha, PREMIUM_GROUP_ID).getAsJsonObject("permissions").get("21").getAsInt() == 1);
        // The row shows the new level once the server's answer is back, as the rows below do.
        String admins = app().getString(R.string.title_group_chat_setting, app().getString(R.string.group_permission_admin));
        waitFor("the new level on the row", () -> admins.equals(privacy.binding.groupNameText.getText().toString()));

        // Each setting row sets its own key on the server, and then shows the new level.
        View[] rows = {privacy.binding.mobileNumberSetting, privacy.binding.memberDirectorySetting,
                privacy.binding.groupInfoVisibilitySetting, privacy.binding.groupInfoEditSetting,
                privacy.binding.createdByVisibilitySetting};
        // The rows and keys are paired by index. For example, i = 0 taps mobileNumberSetting,
        // picks the manager level and expects key "19" to hold 2.
        String[] keys = {"19", "22", "23", "24", "25"};
        String managers = app().getString(R.string.group_permission_manager);
        for (int i = 0; i < rows.length; i++) {
            View row = rows[i];
            click(row);
            clickListRow(managers);
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            // The row's first visible text must end with the manager label before the server value
            // is read.
            waitFor("the row's new level", () -> visibleTexts(row).get(0).endsWith(managers));
            assertEquals(2, group(asha, PREMIUM_GROUP_ID).getAsJsonObject("permissions").get(keys[i]).getAsInt());
        }

        clickText("Self-destruct messages");
        idle(0);
        clickText("1 hour");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // One hour is stored as 3,600,000 ms (60 × 60 × 1000).
        waitFor("the expiry on the server",
                () -> group(asha, PREMIUM_GROUP_ID).get("messageExpiryPeriod").getAsLong() == 3_600_000L);
        // A second tap turns self-destruct off again.
        waitFor("the expiry in the app", () -> privacy.group.hasMessageExpiry());
        click(privacy.binding.autoDestructMessagesItem);
        waitFor("no expiry on the server",
                () -> group(asha, PREMIUM_GROUP_ID).get("messageExpiryPeriod").getAsLong() == 0L);

        // This view opens the blocked-users list; the remove button is reached through the row's
        // binding.
        click(privacy.binding.autoDestructSummary);
        waitForScreen(GroupBlockedUsersActivity.class);
        View blockedRow = row("Meera Iyer");
        click(((quaridor.connectlybase.databinding.GroupBlockedUserItemBinding)
                android.databinding.DataBindingUtil.getBinding(blockedRow)).removeButton);
        waitForText("Unblock this user?");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The lambda cannot throw the checked IOException, so it is rethrown as
        // IllegalStateException. The wait ends when the server's blocked list for the group is
        // empty.
        waitFor("Meera unblocked on the server", () -> {
            try {
                return asha.get("groups/" + PREMIUM_GROUP_ID + "/users/blocked").getAsJsonArray().size() == 0;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // The list must drop the name and show its empty-state text.
        waitFor("the list emptied", () -> !texts().contains("Meera Iyer") && texts().contains("No blocked users"));
    }

    @Test
    public void anotherGroupsSettingsCustomiseItsNotificationsAndTheme() {
        signIn(ASHA);
        // Opened directly with VOLUNTEERS as group_id, the other group this test uses.
        open(new Intent(app(), GroupSettingsActivity.class).putExtra("group_id", VOLUNTEERS));
        GroupSettingsActivity settings = waitForScreen(GroupSettingsActivity.class);

        clickText("Notifications");
        CustomNotificationSettingsActivity notifications = waitForScreen(CustomNotificationSettingsActivity.class);
        ActivityCustomNotificationSettingsBinding custom = notifications.binding;
        // The vibrate row stays disabled until custom notifications are switched on.
        assertFalse(custom.vibrateItem.isEnabled());
        click(custom.layoutEnableCustomNotifications);
        assertTrue(custom.vibrateItem.isEnabled());
        click(custom.vibrateItem);
        assertTrue(custom.vibrateSwitch.isChecked());
        // The tone row must start the system ringtone picker, checked through the next started
        // activity's action, without clearing the vibrate choice.
        clickText("Notification tone");
        assertEquals(android.media.RingtoneManager.ACTION_RINGTONE_PICKER,
                org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity().getAction());
        assertTrue(custom.vibrateSwitch.isChecked());
        // The choice is kept for the chat: the screen opened again shows it.
        CustomNotificationSettingsActivity again = (CustomNotificationSettingsActivity) open(
                CustomNotificationSettingsActivity.createIntent(app(), VOLUNTEERS));
        assertTrue(again.binding.checkboxCustomNotifications.isChecked());
        assertTrue(again.binding.vibrateSwitch.isChecked());

        // screen is pointed back at the settings activity, so the following lookups act on it and
        // not on the notifications screen.
        screen = settings;
        click(settings.binding.groupNameText);
        SelectChatThemeActivity themes = waitForScreen(SelectChatThemeActivity.class);
        clickText("Night");
        ChatThemePreviewActivity preview = waitForScreen(ChatThemePreviewActivity.class);
        click(((quaridor.connectlybase.databinding.ActivityChatThemePreviewBinding) binding()).themeButton);
        // String.valueOf of a JSON string keeps its quotes, and of a missing value gives "null",
        // so the quotes are stripped before comparing.
        waitFor("the theme on the server", () -> "theme-dark".equals(String.valueOf(group(asha, VOLUNTEERS).get("themeId")).replace("\"", "")));
        returnResult(preview, themes);
    }
}
