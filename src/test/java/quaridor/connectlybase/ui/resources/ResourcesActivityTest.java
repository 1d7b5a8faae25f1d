/*
 * Exercises the group library screen and its resources, categories and manage tabs in Robolectric
 * against the test server. Tests seed categories and resources through ServerUser requests, sign
 * the app in, then drive the tabs, dialogs and selection mode. Results are read back from visible
 * text, from the server's lists and from its request log. The private helpers find the
 * long-clickable row around a text, reach the ResourcesFragment's selection action mode by
 * reflection across nested fragment managers, post categories, count category-list loads in the
 * log, and map category ids to names.
 */
package quaridor.connectlybase.ui.resources;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import quaridor.connectlybase.data.api.model.ResourceCategory;
import quaridor.connectlybase.data.api.model.event.ResourceCategoryEvent;
import quaridor.connectlybase.databinding.AddResourceActivityBinding;
import quaridor.connectlybase.ui.ScreensTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group library (module "Resources"). */
public class ResourcesActivityTest extends ScreensTest {

    /**
     * The second member posts the resource into a category the first member created, and the first
     * member then edits it into a newly made category.
     */
    @Test
    public void aResourceIsOpenedEditedIntoANewCategoryAndListedUnderIt() throws Exception {
        ServerUser ravi = ServerUser.login(server, "9000000002");
        // category() returns only the new category's id, which is what resource_category_ids
        // carries.
        String routes = category(ServerUser.login(server, "9000000001"), "Routes");
        JsonArray categories = new JsonArray();
        categories.add(routes);
        ravi.send("POST", "resources", new JsonParser().parse(json("title", "Bus timetable",
                "message", "Route 12 leaves at 7:40", "type", 10, "groupId", PREMIUM_GROUP_ID,
                "resource_category_ids", categories)));

        signIn("9000000001");
        clickText("Resources");
        ResourcesActivity library = waitForScreen(ResourcesActivity.class);
        clickIn(fragmentView(library, ResourcesFragment.class), "Bus timetable");
        ResourceDetailActivity detail = waitForScreen(ResourceDetailActivity.class);
        waitForText("Route 12 leaves at 7:40");

        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_edit));
        AddResourceActivity edit = waitForScreen(AddResourceActivity.class);
        AddResourceActivityBinding form = binding();
        // Tapping the icon opens the new-category dialog; idle(0) runs pending main-looper tasks
        // so the dialog exists before it is read.
        click(form.iconImage);
        idle(0);
        // The dialog is kept so the test can later check that it closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialogInput().setText("Timetables");
        clickText("Set image");
        // The gallery pick and the crop result are fed back to the edit screen, after which the
        // dialog offers "Remove image".
        answerCrop(edit, answerGalleryPick(edit, Uri.parse("content://media/external/images/media/7")));
        waitForText("Remove image");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The new category's tag appears once it has been created, and only then does the dialog
        // close.
        waitFor("the category's tag", () -> texts().contains("Timetables") && !dialog.isShowing());
        JsonObject category = null;
        // category stays null if the server has no category named Timetables, and the assertion
        // below would then fail with a NullPointerException.
        for (com.google.gson.JsonElement c : ravi.get("resourceCategories/byGroup/" + PREMIUM_GROUP_ID).getAsJsonArray()) {
            if (c.getAsJsonObject().get("name").getAsString().equals("Timetables")) {
                category = c.getAsJsonObject();
            }
        }
        // The uploaded image must be served by the local test server under a files path with an
        // IMG_ name ending in .jpg.
        assertTrue(category.get("imageUrl").getAsString().matches("http://127.0.0.1:[0-9]+/.*files/.*IMG_[0-9]+\\.jpg"));

        // Clicking the tag selects the new category for this resource before the save.
        clickText("Timetables");
        click(form.saveButton);
        waitFor("the edit to end", edit::isFinishing);
        backTo(detail);
        // After the save, the detail lists both the original and the new category.
        assertTrue(texts().containsAll(java.util.Arrays.asList("Routes", "Timetables")));
        detail.onBackPressed();
        backTo(library);

        // In the categories tab, opening Timetables leads to the screen that lists that category's
        // resources.
        clickText(app().getString(R.string.title_resources_categories));
        clickIn(fragmentView(library, ResourceListFragment.class), "Timetables");
        waitForScreen(ResourcesByCategoryActivity.class);
        waitForText("Bus timetable");
        JsonArray inCategory = ravi.get("resources/byCategory/" + category.get("id").getAsString()).getAsJsonArray();
        // The server holds exactly one resource in the new category.
        assertEquals(1, inCategory.size());
    }

    @Test
    public void theManageTabRefusesATakenNameRenamesAndDeletesCategories() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        String circulars = category(asha, "Circulars");
        String events = category(asha, "Events");

        signIn("9000000001");
        clickText("Resources");
        ResourcesActivity library = waitForScreen(ResourcesActivity.class);
        // the categories tab, shown as a list, reloads on each change made in the manage tab
        clickText(app().getString(R.string.title_resources_categories));
        // Switches the categories tab to its list form, so the item-decoration count at the end is
        // checked on that list.
        assertTrue(shadowOf(library).clickMenuItem(R.id.action_view_toggle));
        clickText(app().getString(R.string.title_resources_manage));
        View manage = fragmentView(library, ManageResourceCategoriesFragment.class);
        // The manage tab must already list Events before the clash is tried.
        findIn(manage, "Events");

        click(library.findViewById(R.id.addCategory));
        idle(0);
        // Events is already taken, so the dialog shows an error instead of creating a duplicate,
        // and the negative button then cancels it.
        dialogInput().setText("Events");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForText("A category with this name already exists");
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);

        // Clicking a category opens the same dialog, prefilled with its current name.
        clickIn(manage, "Circulars");
        assertEquals("Circulars", dialogInput().getText().toString());
        dialogInput().setText("Notices");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        findIn(manage, "Notices");
        // The rename keeps the category's id, so the server maps the old id to the new name.
        assertEquals("Notices", categoryNames(asha).get(circulars));

        View row = findIn(manage, "Events");
        // The delete button is a sibling of the name text inside the row, so it is found through
        // the text's parent.
        click(((View) row.getParent()).findViewById(R.id.delete));
        waitForText("Delete this category?");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // viewWithText returns null once no view in the tab shows the name.
        waitFor("the category to go", () -> viewWithText(manage, "Events") == null);
        assertFalse(categoryNames(asha).containsKey(events));
        android.support.v7.widget.RecyclerView list = fragmentView(library, ResourceListFragment.class).findViewById(R.id.categories);
        // After the create attempt, the rename and the delete, each of which reloads the list, the
        // list must still carry exactly one item decoration.
        assertEquals(1, list.getItemDecorationCount());
    }

    /** Two category changes close together: the categories tab ends with what the later load brought. */
    @Test
    public void theCategoriesTabShowsTheLaterOfTwoOverlappingLoads() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        category(asha, "Circulars");
        signIn("9000000001");
        clickText("Resources");
        ResourcesActivity library = waitForScreen(ResourcesActivity.class);
        clickText(app().getString(R.string.title_resources_categories));
        View list = fragmentView(library, ResourceListFragment.class);
        findIn(list, "Circulars");
        // The fragment is found among the activity's fragments so events can be posted on its
        // event bus directly.
        ResourceListFragment fragment = null;
        for (android.support.v4.app.Fragment f : library.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResourceListFragment) fragment = (ResourceListFragment) f;
        }

        // this tab and the resources tab each fetch the categories on a change; the main looper
        // stays paused, so the first answer waits undelivered while the second change arrives
        int loads = categoryLoads();
        // added() returns the created category, which the event carries.
        fragment.eventBus.post(new ResourceCategoryEvent(1, added(asha, "Agenda")));
        // Waits up to ten seconds of wall-clock time for two more loads, one per tab, to reach the
        // server; the loop gives up at the deadline without failing.
        long end = System.currentTimeMillis() + 10_000;
        while (categoryLoads() < loads + 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The second change arrives while the first answers are still undelivered; the tab must
        // end up showing the later load, which alone contains Minutes.
        fragment.eventBus.post(new ResourceCategoryEvent(1, added(asha, "Minutes")));
        findIn(list, "Minutes");
    }

    /** After a rotation the pager brings its pages back from the saved state, and the add button still works. */
    @Test
    public void theAddButtonStillOpensTheCategoryDialogAfterARotation() throws Exception {
        signIn("9000000001");
        clickText("Resources");
        ResourcesActivity library = waitForScreen(ResourcesActivity.class);
        clickText(app().getString(R.string.title_resources_categories));
        idle(0);
        // The activity's state is saved through Instrumentation, and a new ResourcesActivity is
        // set up from it with the same intent, as a rotation would do.
        android.os.Bundle state = new android.os.Bundle();
        new android.app.Instrumentation().callActivityOnSaveInstanceState(library, state);
        // screen now refers to the rebuilt activity, so the following clicks and lookups reach it.
        screen = org.robolectric.Robolectric.buildActivity(ResourcesActivity.class, library.getIntent()).setup(state).get();
        clickText(app().getString(R.string.title_resources_manage));
        click(screen.findViewById(R.id.addCategory));
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }

    /** Selected resources are deleted together, only when the member added every one of them. */
    @Test
    public void aMemberDeletesTheSelectedResourcesOnlyWhenAllAreTheirs() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        ServerUser ravi = ServerUser.login(server, "9000000002");
        asha.send("POST", "resources", new JsonParser().parse(json("title", "Hall rules",
                "message", "No food in the hall", "type", 10, "groupId", PREMIUM_GROUP_ID)));
        // The second member adds two resources and the first adds one, so the signed-in second
        // member owns two of the three.
        for (String title : new String[]{"My timetable", "Snack list"}) {
            ravi.send("POST", "resources", new JsonParser().parse(json("title", title,
                    "message", title + " text", "type", 10, "groupId", PREMIUM_GROUP_ID)));
        }

        signIn("9000000002");
        clickText("Resources");
        ResourcesActivity library = waitForScreen(ResourcesActivity.class);
        View list = fragmentView(library, ResourcesFragment.class);
        // A long click on the row starts selection; rowOf climbs from the title text to the view
        // that takes long clicks.
        rowOf(findIn(list, "My timetable")).performLongClick();
        idle(0);
        clickIn(list, "Snack list");
        // Delete shows only while every selected resource is the member's own: selecting the other
        // member's resource hides it, and deselecting it brings it back.
        android.view.MenuItem delete = actionMode(library).getMenu().findItem(R.id.action_delete);
        assertTrue(delete.isVisible());
        clickIn(list, "Hall rules");
        assertFalse(delete.isVisible());
        clickIn(list, "Hall rules");
        assertTrue(delete.isVisible());

        ((android.support.v7.view.menu.MenuBuilder) actionMode(library).getMenu()).performItemAction(delete, 0);
        waitForText("Delete the selected resources?");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Polled on the server, which must lose both of the member's resources and keep the other
        // member's.
        waitFor("both gone from the server", () -> {
            String left = library(ravi);
            return !left.contains("My timetable") && !left.contains("Snack list") && left.contains("Hall rules");
        });
        waitFor("both gone from the list", () -> viewWithText(list, "Snack list") == null
                && viewWithText(list, "My timetable") == null);
        // The log must contain the exact bulk-delete request line.
        assertTrue(server.log().contains("DELETE resources/bulkDelete"));
    }

    /**
     * Walks up from a text view through its parents until it reaches a view that accepts long
     * clicks; the text must sit inside such a view.
     */
    private static View rowOf(View text) {
        View row = text;
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Searches breadth-first through the activity's fragment manager and each child manager for a
     * ResourcesFragment, stopping after the manager in which one is found. It then reads the
     * fragment's private adapter field and that adapter's actionMode field, declared in
     * SelectableAdapter, by reflection.
     */
    private static android.support.v7.view.ActionMode actionMode(ResourcesActivity library) throws ReflectiveOperationException {
        ResourcesFragment fragment = null;
        java.util.Deque<android.support.v4.app.FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(library.getSupportFragmentManager());
        while (fragment == null && !managers.isEmpty()) {
            for (android.support.v4.app.Fragment f : managers.poll().getFragments()) {
                if (f instanceof ResourcesFragment) {
                    fragment = (ResourcesFragment) f;
                }
                managers.add(f.getChildFragmentManager());
            }
        }
        java.lang.reflect.Field adapter = ResourcesFragment.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        java.lang.reflect.Field mode = com.belvitro.SelectableAdapter.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        return (android.support.v7.view.ActionMode) mode.get(adapter.get(fragment));
    }

    private static String library(ServerUser user) {
        try {
            return user.get("resources/byGroup/" + PREMIUM_GROUP_ID).toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns just the id of a category posted by added().
     */
    private static String category(ServerUser admin, String name) throws java.io.IOException {
        return added(admin, name).getId();
    }

    /**
     * Posts a category to the group as the given user and parses the server's reply into a
     * ResourceCategory.
     */
    private static ResourceCategory added(ServerUser admin, String name) throws java.io.IOException {
        return new com.google.gson.Gson().fromJson(admin.send("POST", "resourceCategories",
                new JsonParser().parse(json("name", name, "groupId", PREMIUM_GROUP_ID))), ResourceCategory.class);
    }

    /**
     * Counts the log lines that exactly match the group's category-list request; requests with
     * other paths are not counted.
     */
    private static int categoryLoads() {
        return java.util.Collections.frequency(server.log(), "GET resourceCategories/byGroup/" + PREMIUM_GROUP_ID);
    }

    /**
     * Maps each category id to its name as the server holds them; if an id repeated, the last name
     * would be kept.
     */
    private static java.util.Map<String, String> categoryNames(ServerUser user) throws java.io.IOException {
        java.util.Map<String, String> names = new java.util.HashMap<>();
        for (com.google.gson.JsonElement c : user.get("resourceCategories/byGroup/" + PREMIUM_GROUP_ID).getAsJsonArray()) {
            names.put(c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }
}
