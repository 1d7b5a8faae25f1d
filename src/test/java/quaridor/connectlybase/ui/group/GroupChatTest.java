/*
 * Runs the group chat screen against a test server shared by the whole class. Setup runs once:
 * Ravi joins the Volunteers topic, Asha's session connects to "msg_10" and "msg_92", and Meera is
 * made a member. Asha's session plays the other side, emitting messages that reach Ravi's app and
 * recording the events that reach her; received searches those events for a text. chat finds the
 * ChatFragment binding on the current screen and returns null until the fragment has a view, which
 * is why the tests wait on it. Membership, favourite and settings changes made by one test stay on
 * the server for the next.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaridor.premiumapp.home.MainActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.BeforeClass;
import org.junit.Test;

import quaridor.connectlybase.databinding.ActivityGroupDetailBinding;
import quaridor.connectlybase.databinding.FragmentChatBinding;
import quaridor.connectlybase.databinding.GroupOverviewBinding;
import quaridor.connectlybase.ui.message.ChatFragment;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group chat screen (GroupDetailActivity): Ravi, in the app, has joined Asha's topic "Weekend
 * Volunteers"; her message's notification opens the topic's chat, his answer reaches her, and he
 * clears the chat. Then the rules it rests on: who may chat, and a post's discussion; the topic as a
 * favourite, and its shared link.
 */
public class GroupChatTest extends GroupTestBase {

    private static ServerUser asha;
    private static ServerUser ravi;

    @BeforeClass
    public static void raviJoinsTheTopic() throws Exception {
        ravi = ServerUser.login(server, RAVI);
        JsonObject join = new JsonObject();
        join.addProperty("groupId", VOLUNTEERS);
        // Ravi joins through his own server session, so he is already a member when any test signs
        // him in.
        ravi.send("POST", "groups/join", join);
        // received reads only the "msg_10" entries of Asha's session; she emits the post on
        // "msg_92".
        asha = ServerUser.login(server, ASHA).connect("msg_10", "msg_92");
        member(MEERA, "Meera");
    }

    @Test
    public void aTopicMessageOpensTheTopicsChatWhereTheAnswerGoesBackAndTheChatIsCleared() {
        signIn(RAVI);
        // Ravi is signed in, so Asha's message arrives as a notification, and tapping it opens the
        // screen.
        asha.emit("msg_10", message("vol-1", "Who brings the rakes?"));

        GroupDetailActivity chat = (GroupDetailActivity) tapNotification("Who brings the rakes?");
        // The notification opens the topic whose id is passed as "group_id".
        assertEquals(VOLUNTEERS, chat.getIntent().getStringExtra("group_id"));
        waitForText("Weekend Volunteers");
        waitFor("the chat", () -> chat() != null);
        waitForText("Who brings the rakes?");

        chat().messageInput.setText("I will bring four");
        // The click waits until the animator's current child is the send button.
        waitFor("the send button", () -> chat().sendViewAnimator.getCurrentView().getId() == R.id.send);
        click(chat().send);
        waitFor("Asha to receive the answer", () -> received("I will bring four") != null);
        JsonObject answer = received("I will bring four");
        assertEquals(VOLUNTEERS, answer.get("receiver").getAsString());
        // The answer goes to the topic with the same chatType 2 that the message helper uses for
        // topic messages.
        assertEquals(2, answer.get("chatType").getAsInt());

        // The chat's search: a text it holds is found, one it lacks says so; closing brings the title back.
        ActivityGroupDetailBinding page = binding();
        // Search swaps the toolbar for the search toolbar.
        menu(R.id.action_search);
        assertTrue(page.searchToolbar.isShown());
        assertFalse(page.toolbar.isShown());
        page.searchText.setText("rakes");
        page.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // idle(300) gives the search time to run before checking that the empty notice is absent.
        idle(300);
        assertFalse(texts().contains(app().getString(R.string.msg_search_empty)));
        page.searchText.setText("umbrellas");
        page.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(app().getString(R.string.msg_search_empty));
        // The ImageButton in the search toolbar closes search, which brings the title toolbar back
        // and empties the search text.
        click(find(page.searchToolbar, android.widget.ImageButton.class));
        assertTrue(page.toolbar.isShown());
        assertEquals("", page.searchText.getText().toString());

        // Clearing asks first, then the server and the screen drop the topic's messages.
        menu(R.id.action_clear_chat);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The server must log a DELETE of the messages addressed to the topic.
        waitFor("the chat cleared on the server",
                () -> server.log().contains("DELETE messages/byReceiver/" + VOLUNTEERS));
        waitFor("the messages gone", () -> !texts().contains("Who brings the rakes?")
                && !texts().contains("I will bring four"));
        // The search still marks what is typed after the clearing, on a message that comes then.
        menu(R.id.action_search);
        // The term is typed before the message arrives; the new row's text must then carry exactly
        // one BackgroundColorSpan as the highlight.
        page.searchText.setText("shed");
        idle(0);
        asha.emit("msg_10", message("vol-2", "The rakes are in the shed"));
        android.widget.TextView said = textView(row("The rakes are in the shed"), "The rakes are in the shed");
        assertEquals(1, ((android.text.Spanned) said.getText()).getSpans(0, said.length(),
                android.text.style.BackgroundColorSpan.class).length);
        click(find(page.searchToolbar, android.widget.ImageButton.class));

        // The title opens the topic's overview, which offers no way back into this chat.
        click(chat.findViewById(R.id.titleContainer));
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        // The default passed here is true, so a missing extra would fail the check; the overview
        // must get an explicit false.
        assertFalse(overview.getIntent().getBooleanExtra("allow_open_chat", true));
    }

    @Test
    public void whenOnlyAdminsMayChatTheMembersInputClosesAndReopensWithTheRight() throws Exception {
        signIn(RAVI);
        // The chat is opened directly by intent with the topic id, with no notification.
        GroupDetailActivity chat = (GroupDetailActivity) open(new android.content.Intent(app(), GroupDetailActivity.class)
                .putExtra("group_id", VOLUNTEERS));
        waitFor("the chat", () -> chat() != null);
        assertEquals(android.view.View.VISIBLE, chat().bottomLayout.getVisibility());

        // Asha posts the settings key "21" with value 1, and the member's input area goes GONE;
        // value 3 makes it VISIBLE again.
        asha.send("POST", "groups/" + VOLUNTEERS + "/settings", new JsonParser().parse("{\"21\": 1}"));
        waitFor("the input closed", () -> chat().bottomLayout.getVisibility() == android.view.View.GONE);

        asha.send("POST", "groups/" + VOLUNTEERS + "/settings", new JsonParser().parse("{\"21\": 3}"));
        waitFor("the input open again", () -> chat().bottomLayout.getVisibility() == android.view.View.VISIBLE);
    }

    /** A post's comment button opens its discussion, where a comment reaches the post's author. */
    @Test
    public void aPostsCommentsAreADiscussionOfTheirOwn() throws Exception {
        signIn(RAVI);
        open(new android.content.Intent(app(), GroupDetailActivity.class).putExtra("group_id", VOLUNTEERS));
        // A post's message body is itself a JSON string; its messageType is changed to 92 and it
        // is emitted on "msg_92".
        JsonObject post = message("vol-post-1", "{\"text\":\"Rake drive on Sunday\",\"attachments\":[]}");
        post.addProperty("messageType", 92);
        asha.emit("msg_92", post);
        waitForText("Rake drive on Sunday");

        // The post row's iconGrey is its comment button.
        click(((quaridor.connectlybase.databinding.ListItemMessagePostBinding) DataBindingUtil.getBinding(
                row("Rake drive on Sunday"))).iconGrey);
        DiscussionActivity discussion = waitForScreen(DiscussionActivity.class);
        assertEquals("vol-post-1", discussion.getIntent().getStringExtra("discussion_id"));
        waitForText("Rake drive on Sunday");
        waitFor("the discussion's chat", () -> chat() != null);
        chat().messageInput.setText("Count me in");
        waitFor("the send button", () -> chat().sendViewAnimator.getCurrentView().getId() == R.id.send);
        click(chat().send);
        waitFor("Asha to receive the comment", () -> received("Count me in") != null);
        // A comment is addressed to the post's id, not the topic, with chatType 4.
        assertEquals("vol-post-1", received("Count me in").get("receiver").getAsString());
        assertEquals(4, received("Count me in").get("chatType").getAsInt());
    }

    @Test
    public void theChatsMenuMarksTheTopicAFavouriteAndUnmarksIt() {
        signIn(RAVI);
        open(new Intent(app(), GroupDetailActivity.class).putExtra("group_id", VOLUNTEERS));
        // At the start only adding a favourite is offered.
        Menu menu = ((ActivityGroupDetailBinding) binding()).toolbar.getMenu();
        assertTrue(menu.findItem(R.id.action_add_favourite).isVisible());
        assertFalse(menu.findItem(R.id.action_remove_favourite).isVisible());

        assertTrue(menu.performIdentifierAction(R.id.action_add_favourite, 0));
        // The server's group record must show the favourite before the swapped menu is checked.
        waitFor("the favourite on the server", () -> group(ravi, VOLUNTEERS).get("isFavourite").getAsBoolean());
        waitFor("the menu to offer removing", () -> menu.findItem(R.id.action_remove_favourite).isVisible()
                && !menu.findItem(R.id.action_add_favourite).isVisible());

        assertTrue(menu.performIdentifierAction(R.id.action_remove_favourite, 0));
        waitFor("the favourite gone", () -> !group(ravi, VOLUNTEERS).get("isFavourite").getAsBoolean()
                && menu.findItem(R.id.action_add_favourite).isVisible());
    }

    /** The chat's "Share" makes a referral link; Meera, opening it, joins the topic from its overview. */
    @Test
    public void theTopicsSharedLinkBringsAnotherMemberToItsOverviewToJoin() {
        MainActivity home = signIn(RAVI);
        open(new Intent(app(), GroupDetailActivity.class).putExtra("group_id", VOLUNTEERS));
        menu(R.id.action_share);
        waitFor("the share chooser", () -> shadowOf(app()).peekNextStartedActivity() != null);
        // The started chooser wraps the share intent in EXTRA_INTENT, whose text is the link; it
        // must begin with the server's share path and a referrer.
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(server.apiUrl() + "share?referrer="));

        // The helpers act on screen, so it is pointed back at the home screen to find the logout
        // button there.
        screen = home;
        click(home.findViewById(R.id.logout));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        login(MEERA);
        waitForScreen(MainActivity.class);
        // Opening MainActivity with the link as its data leads to the topic's overview, whose
        // "shared_by" must be Ravi's id.
        open(new Intent(app(), MainActivity.class).setData(Uri.parse(link)));
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        assertEquals(userId(RAVI), overview.getIntent().getStringExtra("shared_by"));
        waitForText("Weekend Volunteers");
        click(((GroupOverviewBinding) binding()).joinButton);
        // Meera's membership is checked from Asha's session until she appears among the topic's
        // subscribers.
        waitFor("Meera in the topic", () -> subscriber(asha, VOLUNTEERS, userId(MEERA)) != null);
    }

    /**
     * Builds a topic message to Volunteers with chatType 2, messageType 10, the premium app id and
     * the current time as sentTime.
     */
    private static JsonObject message(String id, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("receiver", VOLUNTEERS);
        message.addProperty("chatType", 2);
        message.addProperty("messageType", 10);
        message.addProperty("message", text);
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("appId", PREMIUM_GROUP_ID);
        return message;
    }

    /**
     * Locks Asha's received list while scanning it; each entry holds an event name and its raw
     * JSON, and the first "msg_10" entry containing the text is parsed and returned, or null if
     * none matches.
     */
    private static JsonObject received(String text) {
        synchronized (asha.received) {
            for (String[] r : asha.received) {
                if (r[0].equals("msg_10") && r[1] != null && r[1].contains(text)) {
                    return new JsonParser().parse(r[1]).getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Searches the fragments of the current screen for the first ChatFragment that already has a
     * view and returns that view's data binding.
     */
    private FragmentChatBinding chat() {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment && f.getView() != null) {
                return DataBindingUtil.findBinding(f.getView());
            }
        }
        return null;
    }
}
