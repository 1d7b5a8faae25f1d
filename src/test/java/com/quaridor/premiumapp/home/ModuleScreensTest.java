/*
 * Tests the screens the premium home's modules open, against the test server. The feed is checked
 * for sending and clearing, and its title for opening the group overview under the group-info
 * permission. Further tests cover the chat list, favourites, the settings screens, and a web
 * module that gets the session token through a JavaScript bridge. Effects on the server are
 * checked by querying it as a second user or by reading its request log. Settings changes are
 * undone in finally blocks.
 */
package com.quaridor.premiumapp.home;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ViewAnimator;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.DataComponent;
import quaridor.connectlybase.ui.group.GroupOverviewActivity;
import quaridor.connectlybase.ui.settings.SubSettingsActivity;
import quaridor.testing.AppTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the premium home opens (AllInvitesActivity: MainActivityTest). */
public class ModuleScreensTest extends AppTest {

    @Test
    public void feedSendsToThePremiumGroup() throws Exception {
        signIn("9000000002");
        clickText("Feed");
        FeedActivity feed = waitForScreen(FeedActivity.class);

        // The input is taken as the second child of the send layout, so a change in that layout's
        // child order breaks this lookup.
        EditText input = (EditText) ((ViewGroup) feed.findViewById(R.id.messageSendLayout)).getChildAt(1);
        input.setText("Hello members");
        ViewAnimator send = feed.findViewById(R.id.sendViewAnimator);
        // The animator may show another child first; waiting until its current view is the send
        // button keeps the click from landing on the wrong view.
        waitFor("the send button", () -> send.getCurrentView().getId() == R.id.send);
        click(send.getCurrentView());

        ServerUser asha = ServerUser.login(server, "9000000001");
        // The query asks for up to 20 messages to the premium group; the check matches Gson's
        // compact JSON text, which has no spaces around the colon.
        JsonObject query = new JsonObject();
        JsonArray receivers = new JsonArray();
        receivers.add(PREMIUM_GROUP_ID);
        query.add("receivers", receivers);
        query.addProperty("limit", 20);
        waitFor("the message on the server", () -> history(asha, query).contains("\"message\":\"Hello members\""));
        assertTrue(texts().contains("Hello members"));
    }

    @Test
    public void clearingTheFeedDeletesItOnTheServerOnlyThenHere() throws Exception {
        signIn("9000000002");
        clickText("Feed");
        FeedActivity feed = waitForScreen(FeedActivity.class);
        ServerUser asha = ServerUser.login(server, "9000000001").connect();
        JsonObject message = new JsonObject();
        message.addProperty("id", "feed-clear-test-1");
        message.addProperty("receiver", PREMIUM_GROUP_ID);
        message.addProperty("chatType", 3);
        message.addProperty("messageType", 10);
        message.addProperty("message", "Old notice");
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("appId", PREMIUM_GROUP_ID);
        // The message arrives over asha's socket so the feed has something to clear, and asha
        // disconnects once it is shown.
        asha.emit("msg_10", message);
        waitForText("Old notice");
        asha.disconnect();

        // With the server unreachable, the clear must fail with the error and keep the message, so
        // the local delete happens only after the server's.
        server.setReachable(false);
        try {
            assertTrue(shadowOf(feed).clickMenuItem(R.id.action_clear_chat));
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitForText("Network error. Please try again.");
            assertTrue(texts().contains("Old notice"));
        } finally {
            server.setReachable(true);
        }

        // the screen made again from its saved state, as when the phone is turned, still clears
        ActivityController<FeedActivity> turned = Robolectric.buildActivity(FeedActivity.class, feed.getIntent()).setup();
        turned.recreate();
        feed = turned.get();
        screen = feed;
        waitForText("Old notice");
        assertTrue(shadowOf(feed).clickMenuItem(R.id.action_clear_chat));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the feed to be empty", () -> !texts().contains("Old notice"));
        // The server's log must record the delete by receiver, so the second clear did reach the
        // server.
        assertTrue(server.log().contains("DELETE messages/byReceiver/" + PREMIUM_GROUP_ID));
    }

    @Test
    public void theFeedsTitleOpensTheGroupsOverviewUnlessTheGroupHidesIt() throws Exception {
        signIn("9000000002");
        clickText("Feed");
        FeedActivity feed = waitForScreen(FeedActivity.class);
        click(feed.findViewById(R.id.titleContainer));
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        // Opened from the feed, the overview is told to block leaving the group.
        assertTrue(overview.getIntent().getBooleanExtra("block_leave", false));

        ServerUser asha = ServerUser.login(server, "9000000001");
        // Permission 23 is set to role 1, and 3 is put back in finally; the wait polls the local
        // group until the change has arrived.
        asha.send("POST", "groups/" + PREMIUM_GROUP_ID + "/settings", groupInfoFor(1));
        try {
            DataComponent session = ConnectlyBase.getInstance().getSession();
            waitFor("the group's info hidden from members", () -> !session.getMessageProvider()
                    .getGroupById(PREMIUM_GROUP_ID).canViewGroupInfo(userId("9000000002")));
            idle(300);
            screen = feed;
            click(feed.findViewById(R.id.titleContainer));
            idle(300);
            // A null peek means that the second click on the title started no activity.
            assertNull(shadowOf(app()).peekNextStartedActivity());
        } finally {
            asha.send("POST", "groups/" + PREMIUM_GROUP_ID + "/settings", groupInfoFor(3));
        }
    }

    /** The group's permission 23 (group info) for this role and above. */
    private static JsonObject groupInfoFor(int role) {
        JsonObject permissions = new JsonObject();
        permissions.addProperty("23", role);
        return permissions;
    }

    /**
     * Rethrows the IOException unchecked, so the call can run inside a waitFor lambda.
     */
    private static String history(ServerUser user, JsonObject query) {
        try {
            return user.send("POST", "chats/messages", query).toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void chatsListsAPersonalChatAndNotTheFeed() throws Exception {
        signIn("9000000002");
        ServerUser asha = ServerUser.login(server, "9000000001").connect();
        JsonObject message = new JsonObject();
        message.addProperty("id", "chat-list-test-1");
        // Addressed to this user's id rather than to the group, the message makes a personal chat;
        // the list must show it and not the premium group.
        message.addProperty("receiver", userId("9000000002"));
        message.addProperty("chatType", 1);
        message.addProperty("messageType", 10);
        message.addProperty("message", "See you at the meeting");
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("appId", PREMIUM_GROUP_ID);
        asha.emit("msg_10", message);

        clickText("Chats");
        waitForScreen(ChatListActivity.class);
        waitForText("See you at the meeting");
        assertTrue(texts().contains("Asha Rao"));
        assertFalse(texts().contains("Premium Members"));
        asha.disconnect();
    }

    @Test
    public void favouritesShowsTheUsersSavedItems() throws Exception {
        // The favourite is saved on the server before sign-in, so its showing on the screen proves
        // the list is loaded from this user's server data.
        ServerUser ravi = ServerUser.login(server, "9000000002");
        JsonObject saved = new JsonObject();
        saved.addProperty("title", "Bus timetable");
        saved.addProperty("message", "Route 12 leaves at 7:40");
        saved.addProperty("type", 10);
        saved.addProperty("folderId", "");
        saved.addProperty("appId", PREMIUM_GROUP_ID);
        ravi.send("POST", "personalResources", saved);

        signIn("9000000002");
        clickText("Favourites");
        waitForScreen(FavouritesActivity.class);
        waitForText("Route 12 leaves at 7:40");
    }

    @Test
    public void groupSettingsOpenTheirPreferenceScreens() {
        signIn("9000000002");
        clickText("Settings");
        waitForScreen(PremiumGroupSettingsActivity.class);
        // A release build shows no debug rows.
        assertFalse(texts().contains(app().getString(R.string.title_log)));

        clickText(app().getString(R.string.title_notifications));
        SubSettingsActivity notifications = waitForScreen(SubSettingsActivity.class);
        // The intent must carry setting_type 5; -1 is returned only when the extra is missing.
        assertEquals(5, notifications.getIntent().getIntExtra("setting_type", -1));
    }

    @Test
    public void aWebModuleGetsTheSessionAndItsDataThroughTheBridge() {
        signIn("9000000002");
        // The token comes from the live session, so the URL and bridge checks compare against the
        // exact value the app holds.
        String token = quaridor.connectlybase.ConnectlyBase.getInstance().getSession().getUser().getToken();

        clickText("Member card");
        WebUrlViewActivity page = waitForScreen(WebUrlViewActivity.class);
        // ShadowWebView records the last URL loaded and the JavaScript interfaces added, so
        // neither check needs a real page.
        ShadowWebView web = shadowOf(page.binding.webView);
        assertEquals("http://127.0.0.1/member-card?session=" + token, web.getLastLoadedUrl());

        // The interface registered as "Android" returns the credentials as a JSON string whose
        // data field is itself a JSON string, hence the second parse.
        CredentialsBridge bridge = (CredentialsBridge) web.getJavascriptInterface("Android");
        JsonObject credentials = new JsonParser().parse(bridge.getCredentials()).getAsJsonObject();
        assertEquals(token, credentials.get("token").getAsString());
        assertEquals("member", new JsonParser().parse(credentials.get("data").getAsString())
                .getAsJsonObject().get("card").getAsString());

        // A link within the module's site stays in the page; one to another site opens in the browser.
        WebViewClient client = web.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page.binding.webView, "http://127.0.0.1/member-card/help"));
        assertTrue(client.shouldOverrideUrlLoading(page.binding.webView, "https://example.com/news"));
        // The outside link is handed to another activity, whose intent carries the link's URL.
        assertEquals("https://example.com/news", shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
