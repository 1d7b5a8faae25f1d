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

/** Job 58's introduction view: a member is introduced, greeted, and the greeters are listed. */
public class IntroductionMessageTest extends CustomMessageTest {

    @Test
    public void anIntroducedMemberIsGreetedAndTheGreetersListed() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_100_result");
        openFeed(ASHA);
        JsonObject introduction = new JsonObject();
        introduction.addProperty("userId", ravi.id);
        String id = sendToGroup(ravi, 100, introduction);

        waitForText("Ravi Kumar");
        ListItemUserIntroductionBinding card = DataBindingUtil.getBinding(row("Ravi Kumar"));
        click(card.actionButton);
        JsonObject result = waitForEvent(ravi, "msg_100_result", id);
        assertEquals(1, result.get("responseCount").getAsInt());
        assertEquals(true, result.getAsJsonObject("lastResponse").get("greeted").getAsBoolean());

        waitFor("the greeters", () -> {
            clickMessage("Ravi Kumar");
            return follow() instanceof MessageResultActivity;
        });
        FragmentUserIntroductionBinding results = resultBinding();
        waitFor("Asha among the greeters", () -> visibleTexts(results.introductionList).contains("Asha Rao"));
        clickText("Asha Rao");
        UserProfileActivity profile = waitForScreen(UserProfileActivity.class);
        waitForText("Asha Rao");
    }
}
