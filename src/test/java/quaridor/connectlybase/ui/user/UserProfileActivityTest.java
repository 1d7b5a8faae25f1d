/*
 * Tests a member's profile opened from the group's member list, against the test server. It covers
 * what the profile shows, its favourite and block actions, the small profile dialog and the mute
 * setting. Server state is set up and checked through ServerUser sessions beside the app, using
 * the get and isFavourite helpers. notificationWith polls posted notifications for a message's
 * text. Toggles are confirmed by re-reading item titles from the toolbar menu.
 */
package quaridor.connectlybase.ui.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;

import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import quaridor.connectlybase.ui.ImageViewActivity;
import quaridor.connectlybase.ui.ScreensTest;
import quaridor.connectlybase.ui.group.GroupSubscriberActivity;
import quaridor.connectlybase.ui.message.PersonalChatActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's profile (UserProfileActivity, UserProfileDialogFragment). */
public class UserProfileActivityTest extends ScreensTest {

    @Test
    public void theAdminSeesAMembersGroupsAndJoinDataFavouritesAndBlocksThem() throws Exception {
        ServerUser ravi = ServerUser.login(server, "9000000002");
        // The member's join-form answers are stored on the server first, so the admin's view of
        // the profile can show the City value.
        ravi.send("PUT", "groups/" + PREMIUM_GROUP_ID + "/joindata", new JsonParser().parse(
                "{\"joinFormData\":{\"id\":\"f1000000000000000000001\",\"formTitle\":\"About you\",\"fields\":["
                        + "{\"customFieldId\":\"cf1\",\"customFieldName\":\"City\",\"customFieldType\":0,"
                        + "\"customFieldValue\":\"Pune\"}]}}"));
        uploadAvatar(ravi, photo("ravi-face.png"));
        // This second session, for the admin, is used only to query the server's favourite and
        // block state.
        ServerUser asha = ServerUser.login(server, "9000000001");

        signIn("9000000001");
        clickText("Members");
        waitForScreen(GroupSubscriberActivity.class);
        clickText("Ravi Kumar");
        clickListRow("View profile");
        UserProfileActivity profile = waitForScreen(UserProfileActivity.class);
        waitForText("Pune");
        assertTrue(texts().containsAll(java.util.Arrays.asList("Ravi Kumar", "Common groups", "Premium Members")));

        // The menu is fetched once; its item titles are read again after each action.
        Menu menu = ((quaridor.connectlybase.databinding.UserProfileBinding) binding()).toolbar.getMenu();
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_favourite));
        // The server's favourite flag is polled until it flips; the menu title is checked after
        // that.
        waitFor("the favourite on the server", () -> isFavourite(asha, ravi.id));
        waitFor("the menu to offer removing", () -> "Remove from favourites".equals(
                menu.findItem(R.id.action_favourite).getTitle().toString()));

        // the profile's "Message" opens the chat, whose "View profile" shows the small profile
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_message));
        PersonalChatActivity chat = waitForScreen(PersonalChatActivity.class);
        shadowOf(chat).clickMenuItem(R.id.action_view_profile);
        waitFor("the profile dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.profileImage) != null);
        Dialog small = ShadowDialog.getLatestDialog();
        assertTrue(texts().contains("Ravi Kumar"));
        // In the small profile dialog, the message and info sections are hidden.
        assertEquals(View.GONE, small.findViewById(R.id.message).getVisibility());
        assertEquals(View.GONE, small.findViewById(R.id.profileInfo).getVisibility());
        click(small.findViewById(R.id.profileImage));
        ImageViewActivity picture = waitForScreen(ImageViewActivity.class);
        // The viewer opens with the url of the avatar uploaded earlier.
        assertTrue(picture.getIntent().getStringExtra("extra_image_url").contains("ravi-face.png"));

        // screen points back at the profile, so the dialog steps below act on it and not on the
        // chat or the viewer.
        screen = profile;
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_block));
        waitForText("Block this user?");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The blocked list is fetched as one JSON string and searched for the member's id.
        waitFor("the block on the server", () -> get(asha, "users/blocked").contains(ravi.id));
        waitFor("the menu to offer unblocking", () -> "Unblock".equals(
                menu.findItem(R.id.action_block).getTitle().toString()));
    }

    @Test
    public void aMutedPersonsMessagesAreSilentUntilUnmuted() throws Exception {
        signIn("9000000002");
        // The other user connects so its messages reach the app as live events.
        ServerUser asha = ServerUser.login(server, "9000000001").connect();
        clickText("Members");
        waitForScreen(GroupSubscriberActivity.class);
        clickText("Asha Rao");
        clickListRow("View profile");
        waitForScreen(UserProfileActivity.class);
        quaridor.connectlybase.databinding.UserProfileBinding profile = binding();
        waitForText("Common groups");

        clickText("Mute");
        // Idling lets the mute choices dialog show before a choice is clicked.
        idle(0);
        clickText("1 hour");
        clickText("Show notifications");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        asha.emit("msg_10", asha.textMessage(userId("9000000002"), "Are you free at noon?"));
        // Muted for an hour with notifications shown, a message still posts a notification, but
        // its sound is the empty uri.
        assertEquals("", notificationWith("Are you free at noon?").sound.toString());

        // Tapping the mute row lifts the mute, so the next message uses the default sound.
        click(profile.muteItemLayout);
        idle(0);
        asha.emit("msg_10", asha.textMessage(userId("9000000002"), "Call me back"));
        assertEquals(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI, notificationWith("Call me back").sound);

        // a mute whose time has passed silences nothing, though its flag is still set
        quaridor.connectlybase.ConnectlyBase.getInstance().getSession().getContactProvider().saveSetting(
                new quaridor.connectlybase.data.api.model.User.Setting(asha.id, true, System.currentTimeMillis() - 1000, false));
        asha.emit("msg_10", asha.textMessage(userId("9000000002"), "I am at the gate"));
        assertEquals(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI, notificationWith("I am at the gate").sound);
        asha.disconnect();
    }

    /**
     * Polls until a notification's text or one of its inbox lines holds the text. Both are joined
     * into one string, so a single contains covers either style.
     */
    private android.app.Notification notificationWith(String text) {
        android.app.Notification[] found = new android.app.Notification[1];
        waitFor("a notification \"" + text + "\"", () -> {
            for (android.app.Notification notification : notifications()) {
                String shown = notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + " "
                        + java.util.Arrays.toString(notification.extras.getCharSequenceArray(android.app.Notification.EXTRA_TEXT_LINES));
                if (shown.contains(text)) {
                    found[0] = notification;
                    return true;
                }
            }
            return false;
        });
        // The first match is returned, so an older notification with the same text would be the
        // one picked.
        return found[0];
    }

    private static boolean isFavourite(ServerUser viewer, String id) {
        // Reads the isFavourite field of the user record the viewer gets for this id.
        return new JsonParser().parse(get(viewer, "users/" + id)).getAsJsonObject().get("isFavourite").getAsBoolean();
    }

    private static String get(ServerUser user, String path) {
        try {
            return user.get(path).toString();
        } catch (java.io.IOException e) {
            // The IOException is wrapped unchecked so callers, including the waitFor lambdas, need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
