package quaridor.connectlybase.ui.message;

import com.quaridor.premiumapp.home.MainActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.testing.ServerUser;

import static org.junit.Assert.assertFalse;

/** Jobs 34 and 35: the premium home's Polls and Announcements (modules 4 and 6). */
public class FilteredMessagesActivityTest extends ChatTestBase {

    @Test
    public void pollsShowOnlyThePollsOfTheGroupAndAnEmptyListSaysSo() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect();
        MainActivity home = signIn(RAVI);
        clickText("Polls");
        waitForScreen(FilteredMessagesActivity.class);
        asha.emit("msg_70", message("event-1", PREMIUM_GROUP_ID, 2, 70, "{\"text\":\"Team dinner\",\"venue\":\"Cafe\","
                + "\"lat\":-1,\"lng\":-1,\"startDate\":" + System.currentTimeMillis() + ",\"endDate\":" + System.currentTimeMillis() + "}"));
        asha.emit("msg_10", message("text-1", PREMIUM_GROUP_ID, 2, 10, "Hello all"));
        asha.emit("msg_30", message("poll-1", PREMIUM_GROUP_ID, 2, 30,
                "{\"text\":\"Picnic on Sunday?\",\"positiveText\":\"Yes\",\"negativeText\":\"No\"}"));
        waitForMessage("Picnic on Sunday?");
        assertFalse(texts().contains("Team dinner"));
        assertFalse(texts().contains("Hello all"));

        screen = home;
        clickText("Announcements");
        waitForScreen(FilteredMessagesActivity.class);
        waitForText(app().getString(R.string.empty_announcements));
        asha.disconnect();
    }
}
