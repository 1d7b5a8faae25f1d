package quaridor.connectlybase.ui.resources;

import android.content.DialogInterface;
import android.view.Menu;

import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.connectlybase.databinding.ActivityResourceDetailBinding;
import quaridor.connectlybase.ui.ScreensTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 59's rule: a member may delete a resource they added, not another member's. */
public class ResourceDetailActivityTest extends ScreensTest {

    @Test
    public void aMemberDeletesTheirOwnResourceButNotAnothers() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        ServerUser ravi = ServerUser.login(server, "9000000002");
        asha.send("POST", "resources", new JsonParser().parse(json("title", "Hall rules",
                "message", "No food in the hall", "type", 10, "groupId", PREMIUM_GROUP_ID)));
        ravi.send("POST", "resources", new JsonParser().parse(json("title", "My timetable",
                "message", "Mondays at six", "type", 10, "groupId", PREMIUM_GROUP_ID)));

        signIn("9000000002");
        clickText("Resources");
        ResourcesActivity library = waitForScreen(ResourcesActivity.class);
        clickIn(fragmentView(library, ResourcesFragment.class), "Hall rules");
        ResourceDetailActivity others = waitForScreen(ResourceDetailActivity.class);
        waitForText("No food in the hall");
        Menu menu = ((ActivityResourceDetailBinding) binding()).toolbar.getMenu();
        // edit shows once the resource is loaded; delete stays hidden
        waitFor("the loaded resource's actions", () -> menu.findItem(R.id.action_edit).isVisible());
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
        others.finish();
        backTo(library);

        clickIn(fragmentView(library, ResourcesFragment.class), "My timetable");
        ResourceDetailActivity own = waitForScreen(ResourceDetailActivity.class);
        waitForText("Mondays at six");
        Menu ownMenu = ((ActivityResourceDetailBinding) binding()).toolbar.getMenu();
        waitFor("delete offered", () -> ownMenu.findItem(R.id.action_delete).isVisible());
        assertTrue(shadowOf(own).clickMenuItem(R.id.action_delete));
        waitForText("Delete this resource?");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the screen closed", own::isFinishing);
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith("DELETE resources/")));
        backTo(library);
        waitFor("the resource gone from the library", () -> !library(ravi).contains("My timetable")
                && !texts().contains("My timetable"));
        assertTrue(texts().contains("Hall rules"));
    }

    private static String library(ServerUser user) {
        try {
            return user.get("resources/byGroup/" + PREMIUM_GROUP_ID).toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
