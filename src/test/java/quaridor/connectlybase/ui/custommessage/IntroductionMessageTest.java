/*
 * Checks the introduction message, type 100. Ravi first posts a plain text in the premium group so
 * that the feed can show his name. He then sends an introduction that carries only another
 * member's user id, and Asha's feed shows it under that member's name. Asha greets from the card's
 * action button, a msg_100_result event confirms it, and the results screen lists her among the
 * greeters and opens her profile.
 */
package quaridor.connectlybase.ui.custommessage;

import android.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import org.junit.Test;

import quaridor.connectlybase.databinding.FragmentUserIntroductionBinding;
import quaridor.connectlybase.databinding.ListItemUserIntroductionBinding;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;

/** The introduction view: Ravi introduces Meera, she is greeted, and the greeters are listed. */
public class IntroductionMessageTest extends CustomMessageTest {

    @Test
    public void anIntroducedMemberIsGreetedAndTheGreetersListed() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_100_result");
        openFeed(ASHA);
        // a word from Ravi first: the app knows him (his name shows) before he introduces Meera
        JsonObject hello = ravi.textMessage(PREMIUM_GROUP_ID, "Meet Meera");
        // The text gets the same chatType 3 and appId that sendToGroup uses, so it lands in the
        // premium group's feed.
        hello.addProperty("chatType", 3);
        hello.addProperty("appId", PREMIUM_GROUP_ID);
        ravi.emit("msg_10", hello);
        waitForText("Ravi Kumar");
        JsonObject introduction = new JsonObject();
        introduction.addProperty("userId", userId("9000000003"));
        // The payload holds only the member's user id, yet the card is found by her name, so the
        // app looks the name up from that id.
        String id = sendToGroup(ravi, 100, introduction);

        waitForText("Meera Iyer");
        ListItemUserIntroductionBinding card = DataBindingUtil.getBinding(row("Meera Iyer"));
        click(card.actionButton);
        // The result is matched on the message id. A responseCount of 1 and a lastResponse with
        // greeted true show that Asha's greeting is the one counted.
        JsonObject result = waitForEvent(ravi, "msg_100_result", id);
        assertEquals(1, result.get("responseCount").getAsInt());
        assertEquals(true, result.getAsJsonObject("lastResponse").get("greeted").getAsBoolean());

        waitFor("the greeters", () -> {
            clickMessage("Meera Iyer");
            return follow() instanceof MessageResultActivity;
        });
        FragmentUserIntroductionBinding results = resultBinding();
        // The greeters list fills after the screen opens, so the wait polls its visible texts
        // before Asha's name is clicked to reach her profile.
        waitFor("Asha among the greeters", () -> visibleTexts(results.introductionList).contains("Asha Rao"));
        clickText("Asha Rao");
        UserProfileActivity profile = waitForScreen(UserProfileActivity.class);
        waitForText("Asha Rao");
    }
}
