package quaridor.connectlybase.ui.group;

import android.support.v4.app.FragmentActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertTrue;

/** "My groups" (GroupsFragment), which no screen of the app hosts: a library caller's plain screen. */
public class GroupsFragmentTest extends GroupTestBase {

    @Test
    public void theUsersGroupsAreListedAndOneIsMadeAFavourite() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI);
        signIn(RAVI);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupsFragment groups = new GroupsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, groups).commitNow();
        screen = host;

        row("Premium Members").performLongClick();
        idle(0);
        // The groups are reloaded, as on any update of them, while the favourite is being set.
        groups.eventBus.post(new GroupsUpdatedEvent());
        clickListRow("Add to favourites");
        waitForText(app().getString(R.string.msg_add_favourite_success));
        assertTrue(group(ravi, PREMIUM_GROUP_ID).get("isFavourite").getAsBoolean());
    }
}
