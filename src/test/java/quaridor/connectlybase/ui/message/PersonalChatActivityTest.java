/*
 * Covers the one-to-one chat screen. A message from the other member raises a notification that
 * opens PersonalChatActivity for her id, and a reply goes back to her over the socket. Blocking
 * and then unblocking, each confirmed in a dialog, hide and then restore the input once the server
 * has the request. A second case fills the chat with three messages and steps the in-chat search
 * backwards until it reports that nothing older matches.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.connectlybase.databinding.PersonalChatBinding;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-to-one chat with Asha, opened from the notification of her message; then she is blocked. */
public class PersonalChatActivityTest extends ChatTestBase {

    @Test
    public void aPersonalMessageOpensTheChatWhereTheAnswerGoesBackAndBlockingClosesTheInput() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect("msg_10");
        signIn(RAVI);
        asha.emit("msg_10", message("p2p-1", userId(RAVI), 1, 10, "Are you coming tonight?"));

        // Tapping the notification must open the personal chat, not the feed, for the sender's
        // user id.
        PersonalChatActivity chat = (PersonalChatActivity) tapNotification("Are you coming tonight?");
        assertEquals(userId(ASHA), chat.getIntent().getStringExtra("extra_user_id"));
        waitFor("the chat", () -> chat() != null);
        waitForText("Asha Rao");
        waitForMessage("Are you coming tonight?");

        send("Yes, at eight");
        JsonObject answer = waitForEvent(asha, "msg_10", "at eight");
        // The receiver and chat type show the reply is addressed to the sender as a personal
        // message.
        assertEquals(userId(ASHA), answer.get("receiver").getAsString());
        assertEquals(1, answer.get("chatType").getAsInt());

        // Blocking asks first; once the server has it, the input goes and the menu offers unblock.
        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_block_user));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the input hidden", () -> chat().bottomLayout.getVisibility() == View.GONE);
        // The block must have reached the server; the hidden input alone would not show that.
        assertTrue(server.log().contains("POST users/block"));
        // The activity keeps its menu in a private field "menu", read here by reflection to see
        // the unblock item become visible.
        waitFor("unblock offered", () -> ((android.view.Menu) org.robolectric.util.ReflectionHelpers.getField(chat, "menu"))
                .findItem(R.id.action_unblock_user).isVisible());

        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_unblock_user));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the input back", () -> chat().bottomLayout.getVisibility() == View.VISIBLE);
        asha.disconnect();
    }

    @Test
    public void theChatIsSearchedBackwardsUntilNothingOlderMatches() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect();
        signIn(RAVI);
        asha.emit("msg_10", message("trip-1", userId(RAVI), 1, 10, "Bring the tent"));
        PersonalChatActivity chat = (PersonalChatActivity) tapNotification("Bring the tent");
        waitFor("the chat", () -> chat() != null);
        // Idling between the emits lets each message arrive before the next one is sent.
        idle(50);
        asha.emit("msg_10", message("trip-2", userId(RAVI), 1, 10, "Weather looks fine"));
        idle(50);
        asha.emit("msg_10", message("trip-3", userId(RAVI), 1, 10, "Bring snacks too"));
        waitForMessage("Bring snacks too");
        // The screen's data binding is fetched from the content view's first child to reach the
        // search bar views.
        PersonalChatBinding bar = android.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0));

        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_search));
        // Two of the three messages contain "Bring". The search lands on the newest match, the
        // first backward step reaches the older one, and the second step finds nothing older, so
        // only then does the empty-result text show.
        bar.searchBox.setText("Bring");
        bar.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(300);
        assertFalse(texts().contains(app().getString(R.string.msg_search_empty)));
        click(bar.searchBackward);
        idle(300);
        assertFalse(texts().contains(app().getString(R.string.msg_search_empty)));
        click(bar.searchBackward);
        waitForText(app().getString(R.string.msg_search_empty));
        asha.disconnect();
    }
}
