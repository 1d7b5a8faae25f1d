/*
 * Exercises the premium home against the test server. It checks that each grid module opens its
 * screen, and that permissions and the last loaded modules shape what shows. It also checks that a
 * join request raises a badge and leads to the request list, and that an invitation notice reaches
 * the invites. Logout and a server-required update must end the session or close the home. Tests
 * that change server settings or a user's profile put them back in finally blocks, so later tests
 * see the defaults. Private helpers turn a module title into its badge count or its presence, and
 * build the small JSON bodies the settings and profile updates take.
 */
package com.quaridor.premiumapp.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.google.gson.JsonObject;
import com.quaridor.premiumapp.databinding.MenuItemHomeBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import quaridor.connectlybase.databinding.ActivityFrameWithTitleBinding;
import quaridor.connectlybase.ui.feedback.FeedbackActivity;
import quaridor.connectlybase.ui.group.GroupDetailActivity;
import quaridor.connectlybase.ui.group.GroupJoinRequestsActivity;
import quaridor.connectlybase.ui.group.GroupSubscriberActivity;
import quaridor.connectlybase.ui.group.SubgroupActivity;
import quaridor.connectlybase.ui.message.FilteredMessagesActivity;
import quaridor.connectlybase.ui.message.MediaActivity;
import quaridor.connectlybase.ui.resources.ResourcesActivity;
import quaridor.connectlybase.ui.user.AppUpdateAlertActivity;
import quaridor.connectlybase.ui.user.LoginActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.testing.AppTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The premium home: the module grid from the server, its badges, logout, the update gate. */
public class MainActivityTest extends AppTest {

    @Test
    public void eachModuleOpensItsScreen() {
        MainActivity home = signIn("9000000001");
        waitForText("Feed");

        // A sub-menu (module 18) offers its own modules.
        clickText("More");
        clickText("Events");
        // follow() returns the activity that the click started, so its intent can be checked for
        // the title the entry passed on.
        assertEquals("Events", follow().getIntent().getStringExtra("extra_title"));

        // An app that is not installed (module 16) is offered in the store.
        screen = home;
        clickText("Calendar app");
        // No app is launched for this module; a store intent is started instead, with the package
        // in a market URI.
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=com.android.calendar", store.getDataString());

        // A LinkedHashMap keeps the listed order, so modules are clicked one by one as written,
        // and each assertion names the failing module by its title.
        Map<String, Class<? extends Activity>> modules = new LinkedHashMap<>();
        modules.put("Feed", FeedActivity.class);
        modules.put("Chats", ChatListActivity.class);
        modules.put("Favourites", FavouritesActivity.class);
        modules.put("Polls", FilteredMessagesActivity.class);
        modules.put("Events", FilteredMessagesActivity.class);
        modules.put("Announcements", FilteredMessagesActivity.class);
        modules.put("Invites", AllInvitesActivity.class);
        modules.put("Media", MediaActivity.class);
        modules.put("Resources", ResourcesActivity.class);
        modules.put("Subgroups", SubgroupActivity.class);
        modules.put("Members", GroupSubscriberActivity.class);
        modules.put("Feedback", FeedbackActivity.class);
        modules.put("Settings", PremiumGroupSettingsActivity.class);
        modules.put("Volunteers", GroupDetailActivity.class);
        modules.put("Notice board", WebUrlViewActivity.class);
        modules.put("Member card", WebUrlViewActivity.class);
        modules.put("My profile", UserProfileActivity.class);
        for (Map.Entry<String, Class<? extends Activity>> module : modules.entrySet()) {
            screen = home;
            clickText(module.getKey());
            Activity opened = follow();
            assertEquals(module.getKey(), module.getValue(), opened.getClass());
            // isFinishing staying false shows that the opened screen did not close itself right
            // away.
            assertFalse(module.getKey(), opened.isFinishing());
        }
    }

    @Test
    public void aMemberSeesOnlyTheModulesHeMayUse() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        // Permission 22 is set to role 1 before this user signs in, so the home is first built
        // with it; the finally block sets it back to 3.
        asha.send("POST", "groups/" + PREMIUM_GROUP_ID + "/settings", directoryFor(1));
        try {
            signIn("9000000002");
            // Scrolling to "Calendar app" first makes sure the grid has loaded, since the absence
            // checks below would also pass on an empty grid.
            scrollToText("Calendar app");

            // The member directory is now for the group's admins; "Volunteers" is a group he is not in.
            assertFalse(shows("Members"));
            assertFalse(shows("Volunteers"));
        } finally {
            asha.send("POST", "groups/" + PREMIUM_GROUP_ID + "/settings", directoryFor(3));
        }
    }

    /** The group's permission 22 (member directory) for this role and above. */
    private static JsonObject directoryFor(int role) {
        JsonObject permissions = new JsonObject();
        permissions.addProperty("22", role);
        return permissions;
    }

    @Test
    public void offlineTheHomeShowsTheModulesItLastHadAndTheNetworkError() {
        signIn("9000000002");
        // The home loads once while online, so it has modules to fall back on after the server is
        // cut off.
        scrollToText("Calendar app");

        server.setReachable(false);
        try {
            // Opening the home by its action while the server is unreachable makes its fetch fail;
            // the screen must show the error and still list the modules from the first load.
            open(new Intent(quaridor.connectlybase.AppConfig.homeAction));
            waitForText("Network error. Please try again.");
            scrollToText("Feedback");
            scrollToText("Calendar app");
        } finally {
            // Restoring reachability in finally keeps a failed assertion from leaving later tests
            // offline.
            server.setReachable(true);
        }
    }

    /**
     * Turns the AssertionError that scrollToText throws for missing text into false; any other
     * exception still propagates.
     */
    private boolean shows(String text) {
        try {
            scrollToText(text);
            return true;
        } catch (AssertionError absent) {
            return false;
        }
    }

    @Test
    public void aJoinRequestCountsOnTheInvitesModuleAndIsListedInAllInvites() throws Exception {
        MainActivity home = signIn("9000000001");
        waitForText("Invites");
        // Before any join request the count view is hidden, which badge() reads as 0.
        assertEquals(0, badge("Invites"));

        ServerUser meera = ServerUser.login(server, "9000000003");
        JsonObject join = new JsonObject();
        join.addProperty("groupId", PREMIUM_GROUP_ID);
        // A join request by another user is what the badge counts; the wait below allows for it to
        // arrive.
        meera.send("POST", "groups/join", join);

        waitFor("the invites badge", () -> badge("Invites") == 1);
        clickText("Invites");
        waitForScreen(AllInvitesActivity.class);
        waitForText("Meera Iyer");

        // The admin's notice opens the premium group's own join requests; with Meera let in, none is left.
        tapNotification("Meera Iyer wants to join the group Premium Members");
        // The notice must open the request list for the premium group by its id, inside the titled
        // frame layout.
        GroupJoinRequestsActivity requests = waitForScreen(GroupJoinRequestsActivity.class);
        assertEquals(PREMIUM_GROUP_ID, requests.getIntent().getStringExtra("group_id"));
        ActivityFrameWithTitleBinding frame = binding();
        assertEquals("Join requests", frame.titleText.getText().toString());
        assertWhole(frame.titleText, frame.toolbar);
        waitForText("Meera Iyer");
        // After the accept, the wait checks every visible text, so even a partial match keeps the
        // request counted as still listed.
        click(requests.findViewById(in.bizbrain.connectly.taxorigin.R.id.accept));
        waitFor("the request off the list", () -> texts().stream().noneMatch(t -> t.contains("Meera Iyer")));
        // The empty-state text must be laid out with a nonzero size, not merely be present in the
        // view tree.
        View empty = scrollToText("This group has no join requests");
        assertTrue("the empty words have a size", empty.getWidth() > 0 && empty.getHeight() > 0);
    }

    /**
     * Finds the module's item through the binding of its title view and reads its count view; a
     * hidden count gives 0, and a shown one must hold a plain integer or parseInt throws.
     */
    private int badge(String module) {
        View subtitle = scrollToText(module);
        MenuItemHomeBinding item = DataBindingUtil.findBinding(subtitle);
        return item.countView.isShown() ? Integer.parseInt(item.countView.getText().toString()) : 0;
    }

    @Test
    public void anInvitationsNoticeOpensTheInvitesThroughTheHome() throws Exception {
        signIn("9000000002");
        ServerUser ravi = ServerUser.login(server, "9000000002");
        // This user's groupJoinType is set to 1 before the invite and set back to 0 in finally, so
        // other tests see the default.
        ravi.send("POST", "users/updateV2", joinType(1));
        try {
            ServerUser meera = ServerUser.login(server, "9000000003");
            // The invite names a fixed group id and ravi's server-side id; the notice's text then
            // carries both the inviter's and the group's names.
            meera.invite("5b2000000000000000000001", ravi.id);

            tapNotification("Meera Iyer invited you to the group Neighbourhood Book Club");
            waitForScreen(AllInvitesActivity.class);
            waitForText("Neighbourhood Book Club");
        } finally {
            ravi.send("POST", "users/updateV2", joinType(0));
        }
    }

    private static JsonObject joinType(int type) {
        JsonObject user = new JsonObject();
        user.addProperty("groupJoinType", type);
        return user;
    }

    @Test
    public void logoutAsksFirstAndEndsTheSession() {
        MainActivity home = signIn("9000000002");
        waitForText("Feed");

        // Logout goes through a confirmation dialog, and only its positive button ends the
        // session.
        click(home.findViewById(in.bizbrain.connectly.taxorigin.R.id.logout));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitForScreen(LoginActivity.class);
        // The data store no longer reports a login, and a new launch lands on LoginActivity rather
        // than the home.
        assertFalse(isLoggedIn());
        assertTrue(startApp() instanceof LoginActivity);
    }

    private static boolean isLoggedIn() {
        return quaridor.connectlybase.ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn();
    }

    @Test
    public void anUpdateRequiredByTheServerClosesTheHomeBehindTheUpdateGate() {
        signIn("9000000002");
        waitForText("Feed");

        // A minimum of Integer.MAX_VALUE makes any installed version too old; the finally block
        // puts 0 back so no later test is gated.
        server.setMinAppVersion(Integer.MAX_VALUE);
        try {
            // The server tells the connected app (require_application_update on the socket).
            quaridor.connectlybase.ConnectlyBase.getInstance().getSession().getSocketManager().close();
            // The half-second idle lets the close settle, so that open makes a new connection
            // rather than meeting the old one.
            idle(500);
            quaridor.connectlybase.ConnectlyBase.getInstance().getSession().getSocketManager().open();
            waitFor("the update flag", () -> quaridor.connectlybase.ConnectlyBase.getInstance().getComponent()
                    .getResourceHelper().isShowAppUpdate());

            // With the flag set, a launch lands on the update gate instead of the home; its
            // positive button finishes the gate and starts a view intent for the store page that
            // ends with this app's package name.
            startApp();
            waitForScreen(AppUpdateAlertActivity.class);
            AppUpdateAlertActivity gate = (AppUpdateAlertActivity) screen;
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            assertTrue(gate.isFinishing());
            Intent store = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString(), store.getDataString().endsWith("id=" + app().getPackageName()));
        } finally {
            server.setMinAppVersion(0);
        }
    }
}
