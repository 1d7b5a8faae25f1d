/*
 * Drives the resource detail screen in Robolectric against the test server. Each test first posts
 * resources through the server API as one or two logged-in members. It then signs the app in and
 * reaches the detail screen, either from the library list or from an intent carrying only the
 * resource's id. The tests check which toolbar actions the screen offers to a resource's creator
 * and to another member, that a delete sends a DELETE request and drops the row, and that contact,
 * file and link rows start the matching screen or view intent. Server state is read back through
 * ServerUser requests and the server's request log.
 */
package quaridor.connectlybase.ui.resources;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;

import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.databinding.ActivityResourceDetailBinding;
import quaridor.connectlybase.ui.ScreensTest;
import quaridor.connectlybase.ui.message.ViewContactAttachmentActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's rule: a member may delete a resource they added, not another member's; and a kept
 * contact, file and link open from their rows.
 */
public class ResourceDetailActivityTest extends ScreensTest {

    /**
     * One member posts a resource and a second member posts another in the same group, so the
     * signed-in second member sees one resource they added and one they did not.
     */
    @Test
    public void aMemberDeletesTheirOwnResourceButNotAnothers() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        ServerUser ravi = ServerUser.login(server, "9000000002");
        asha.send("POST", "resources", new JsonParser().parse(json("title", "Hall rules",
                "message", "No food in the hall", "type", 10, "groupId", PREMIUM_GROUP_ID)));
        ravi.send("POST", "resources", new JsonParser().parse(json("title", "My timetable",
                "message", "Mondays at six", "type", 10, "groupId", PREMIUM_GROUP_ID)));

        // The app signs in as the second member, the author of "My timetable" only.
        signIn("9000000002");
        clickText("Resources");
        ResourcesActivity library = waitForScreen(ResourcesActivity.class);
        clickIn(fragmentView(library, ResourcesFragment.class), "Hall rules");
        ResourceDetailActivity others = waitForScreen(ResourceDetailActivity.class);
        waitForText("No food in the hall");
        // binding() is read only after the detail screen is up, so the cast applies to that
        // screen's binding; the menu is captured once and then polled.
        Menu menu = ((ActivityResourceDetailBinding) binding()).toolbar.getMenu();
        // edit shows once the resource is loaded; delete stays hidden
        waitFor("the loaded resource's actions", () -> menu.findItem(R.id.action_edit).isVisible());
        // Edit is already visible at this point, so the resource has loaded and a hidden delete
        // reflects ownership, not a load still in progress.
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
        // The detail screen is finished so that backTo returns the same library instance, and the
        // second row is clicked in that same list.
        others.finish();
        backTo(library);

        clickIn(fragmentView(library, ResourcesFragment.class), "My timetable");
        ResourceDetailActivity own = waitForScreen(ResourceDetailActivity.class);
        waitForText("Mondays at six");
        Menu ownMenu = ((ActivityResourceDetailBinding) binding()).toolbar.getMenu();
        // Polled because the menu changes only after the resource arrives.
        waitFor("delete offered", () -> ownMenu.findItem(R.id.action_delete).isVisible());
        // The delete action opens a confirmation dialog before any request is sent.
        assertTrue(shadowOf(own).clickMenuItem(R.id.action_delete));
        waitForText("Delete this resource?");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Waiting until the screen is finishing keeps backTo from running while the detail screen
        // is still on top.
        waitFor("the screen closed", own::isFinishing);
        // The server log holds each request as "METHOD path"; a prefix match is used because the
        // deleted id is not known here.
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith("DELETE resources/")));
        backTo(library);
        // Both the server's list for the group and the visible texts must lose the title, so the
        // wait ends only after the server dropped it and the library refreshed.
        waitFor("the resource gone from the library", () -> !library(ravi).contains("My timetable")
                && !texts().contains("My timetable"));
        // The other member's resource stays listed.
        assertTrue(texts().contains("Hall rules"));
    }

    /**
     * Three resources are posted, each carrying its attachment as JSON inside the message field,
     * and each row is expected to open something different.
     */
    @Test
    public void aContactAFileAndALinkOpenFromTheirRows() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        asha.send("POST", "resources", new JsonParser().parse(json("title", "Plumber", "type", 6, "groupId", PREMIUM_GROUP_ID,
                "message", "{\"attachmentType\":6,\"attachment\":{\"name\":\"Dr Kapoor\",\"mobiles\":{\"Mobile\":\"9876543210\"}}}")));
        asha.send("POST", "resources", new JsonParser().parse(json("title", "Minutes", "type", 3, "groupId", PREMIUM_GROUP_ID,
                "message", "{\"attachmentType\":3,\"attachment\":{\"id\":\"minutes-9\",\"name\":\"minutes.pdf\",\"length\":2048}}")));
        asha.send("POST", "resources", new JsonParser().parse(json("title", "Bus routes", "type", 12, "groupId", PREMIUM_GROUP_ID,
                "message", "{\"message\":\"All the lines\",\"title\":\"City buses\",\"originalUrl\":\"http://buses.example/routes\"}")));

        signIn("9000000002");
        // the file was downloaded before
        java.io.File minutes = new java.io.File(AppConfig.storagePath, "minutes-9.pdf");
        // mkdirs runs first because the storage folder may not exist yet; the file name joins the
        // attachment's id with the extension of its name, and its 2048 bytes match the posted
        // length.
        minutes.getParentFile().mkdirs();
        java.nio.file.Files.write(minutes.toPath(), new byte[2048]);
        clickText("Resources");
        ResourcesActivity library = waitForScreen(ResourcesActivity.class);

        clickIn(fragmentView(library, ResourcesFragment.class), "Plumber");
        ResourceDetailActivity detail = waitForScreen(ResourceDetailActivity.class);
        // Clicking the contact's name opens the contact attachment screen, which must show the
        // stored mobile number.
        clickText("Dr Kapoor");
        ViewContactAttachmentActivity contact = waitForScreen(ViewContactAttachmentActivity.class);
        waitForText("9876543210");
        contact.finish();
        // backTo returns the detail screen, which is finished so that the library is on top again.
        backTo(detail).finish();
        backTo(library);

        clickIn(fragmentView(library, ResourcesFragment.class), "Minutes");
        detail = waitForScreen(ResourceDetailActivity.class);
        // The file row is clicked through the binding; with the file already on disk, the started
        // intent is a view intent typed application/pdf.
        click(((ActivityResourceDetailBinding) binding()).fileLayout);
        Intent file = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("application/pdf", file.getType());
        detail.finish();
        backTo(library);

        clickIn(fragmentView(library, ResourcesFragment.class), "Bus routes");
        waitForScreen(ResourceDetailActivity.class);
        // Clicking the link resource's progressContainer starts an intent whose data is the posted
        // originalUrl.
        click(((ActivityResourceDetailBinding) binding()).progressContainer);
        Intent link = shadowOf(app()).getNextStartedActivity();
        assertEquals("http://buses.example/routes", String.valueOf(link.getData()));
    }

    /** A screen opened with only the resource's id shows the resource once it has been fetched. */
    @Test
    public void aResourceOpenedByItsIdIsShownOnceFetched() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        asha.send("POST", "resources", new JsonParser().parse(json("title", "Hall rules",
                "message", "No food in the hall", "type", 10, "groupId", PREMIUM_GROUP_ID)));
        // The id is found by scanning the group's list for the title; if nothing matches, id stays
        // null and the extra carries null.
        String id = null;
        for (com.google.gson.JsonElement r : asha.get("resources/byGroup/" + PREMIUM_GROUP_ID).getAsJsonArray()) {
            if (r.getAsJsonObject().get("title").getAsString().equals("Hall rules")) {
                id = r.getAsJsonObject().get("id").getAsString();
            }
        }

        signIn("9000000001");
        Intent byId = new Intent(app(), ResourceDetailActivity.class).putExtra("extra_resource_id", id);
        // The activity is built and only created here, so an event can reach it before it is
        // started and resumed.
        org.robolectric.android.controller.ActivityController<ResourceDetailActivity> controller =
                org.robolectric.Robolectric.buildActivity(ResourceDetailActivity.class, byId).create();
        // a category of the group changes while the resource is still on its way
        controller.get().onResourceCategoryEvent(new quaridor.connectlybase.data.api.model.event.ResourceCategoryEvent(1,
                new com.google.gson.Gson().fromJson(json("name", "Rules", "groupId", PREMIUM_GROUP_ID),
                        quaridor.connectlybase.data.api.model.ResourceCategory.class)));
        // The remaining lifecycle steps run after the event, and the activity is stored in screen
        // for the helpers below.
        screen = controller.start().postCreate(null).resume().visible().get();
        waitForText("No food in the hall");
        Menu menu = ((ActivityResourceDetailBinding) binding()).toolbar.getMenu();
        // The signed-in member created this resource, so both actions are expected.
        waitFor("the creator's actions", () -> menu.findItem(R.id.action_edit).isVisible()
                && menu.findItem(R.id.action_delete).isVisible());
    }

    /**
     * Returns the group's resource list as raw JSON text for contains checks; the checked
     * IOException is wrapped so the helper can be called inside waitFor lambdas.
     */
    private static String library(ServerUser user) {
        try {
            return user.get("resources/byGroup/" + PREMIUM_GROUP_ID).toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
