/*
 * Tests the personal resources under Favourites against the test server. Folders are created,
 * renamed and deleted through dialogs, and the add button reacts to scrolling. A saved image set
 * is shared with only the files that are on the phone, and the folder picker hides folder creation
 * when asked to. A library resource is saved through AddPersonalResourceActivity into a folder
 * chosen in nested SelectFolderActivity screens. Server state is read back through ServerUser
 * after the UI steps, so the checks cover what was stored as well as what is shown.
 */
package quaridor.connectlybase.ui.personalResources;

import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaridor.premiumapp.home.FavouritesActivity;
import com.quaridor.premiumapp.home.MainActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.connectlybase.databinding.ActivityResourceDetailBinding;
import quaridor.connectlybase.ui.ScreensTest;
import quaridor.connectlybase.ui.resources.ResourceDetailActivity;
import quaridor.connectlybase.ui.resources.ResourcesActivity;
import quaridor.connectlybase.ui.resources.ResourcesFragment;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal resources (module "Favourites") and saving into their folders. */
public class PersonalResourcesFragmentTest extends ScreensTest {

    @Test
    public void foldersAreCreatedRenamedAndDeleted() throws Exception {
        ServerUser ravi = ServerUser.login(server, "9000000002");
        signIn("9000000002");
        clickText("Favourites");
        FavouritesActivity favourites = waitForScreen(FavouritesActivity.class);
        View list = fragmentView(favourites, PersonalResourcesFragment.class);

        // The add button opens a name dialog; idle(0) lets it show before its input is filled.
        click(favourites.findViewById(R.id.addFolder));
        idle(0);
        dialogInput().setText("Trips");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        View trips = findIn(list, "Trips");
        // The folder's server id is kept to prove the rename changes this same folder rather than
        // creating another.
        String id = folderIds(ravi, "Trips").get(0);

        longClickRow(trips);
        clickListRow("Rename");
        assertEquals("Trips", dialogInput().getText().toString());
        dialogInput().setText("Holidays");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        findIn(list, "Holidays");
        assertEquals(id, folderIds(ravi, "Holidays").get(0));

        longClickRow(findIn(list, "Holidays"));
        clickListRow("Delete");
        // No confirmation is clicked after Delete. The row disappearing and the server listing no
        // folder of that name together confirm the deletion.
        waitFor("the folder to go", () -> viewWithText(list, "Holidays") == null);
        assertTrue(folderIds(ravi, "Holidays").isEmpty());
    }

    /** After a search, the add button hides while the list scrolls and comes back once it stops. */
    @Test
    public void theAddButtonComesBackAfterTheListScrolls() throws Exception {
        signIn("9000000002");
        clickText("Favourites");
        FavouritesActivity favourites = waitForScreen(FavouritesActivity.class);
        View page = fragmentView(favourites, PersonalResourcesFragment.class);
        android.view.MenuItem search = ((android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_search);
        // Expanding and then collapsing the search sets up the after-search state this test is
        // about.
        search.expandActionView();
        idle(0);
        search.collapseActionView();
        idle(0);
        View fab = page.findViewById(R.id.addFolder);
        // The button must still carry ScrollAwareFabBehaviour after the search, since that
        // behaviour is what hides and shows it on scroll.
        assertTrue(((android.support.design.widget.CoordinatorLayout.LayoutParams) fab.getLayoutParams()).getBehavior()
                instanceof quaridor.connectlybase.ui.view.ScrollAwareFabBehaviour);

        View list = page.findViewById(R.id.resources);
        long now = android.os.SystemClock.uptimeMillis();
        // A synthetic drag goes from y 400 up to 100 in six 50-pixel moves (350, 300, 250, 200,
        // 150, 100), and all its events share one timestamp.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int y = 350; y >= 100; y -= 50) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 50, 100, 0));
        waitFor("the button hidden", () -> fab.getVisibility() != View.VISIBLE);
        // Full alpha is required as well, so a button that is still fading in does not count as
        // back.
        waitFor("the button back", () -> fab.getVisibility() == View.VISIBLE && fab.getAlpha() == 1f);
    }

    /**
     * Climbs from the text view through its parents to the first long-clickable view, taken as the
     * row, long-clicks it and lets the resulting menu settle.
     */
    private static void longClickRow(View text) {
        View row = text;
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        idle(0);
    }

    /**
     * Lists the ids of the user's folders whose name matches exactly. An empty list means no such
     * folder exists, and each folder sharing the name adds its own id.
     */
    private static java.util.List<String> folderIds(ServerUser user, String name) throws java.io.IOException {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (JsonElement f : user.get("collectionFolders").getAsJsonArray()) {
            if (name.equals(f.getAsJsonObject().get("name").getAsString())) {
                ids.add(f.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    /** Of a saved set of images, those on the phone are shared; one never downloaded is left out. */
    @Test
    public void aSetOfImagesIsSharedWithThoseOnThePhone() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        // where the app keeps a downloaded attachment: its id with the name's extension
        java.io.File onPhone = photo("img-beach.png");
        JsonArray images = new JsonArray();
        images.add(new JsonParser().parse(json("id", "img-beach", "name", "beach.png", "offlinePath", onPhone.getPath())));
        images.add(new JsonParser().parse(json("id", "img-hills", "name", "hills.png", "url", "http://127.0.0.1:1/hills.png")));
        JsonObject message = new JsonObject();
        message.addProperty("attachmentType", 8);
        message.add("attachment", images);
        asha.send("POST", "personalResources", new JsonParser().parse(json("title", "Trip", "messageId", "msg-trip",
                "message", message.toString(), "type", 8, "folderId", "")));
        signIn("9000000001");

        clickText("Favourites");
        FavouritesActivity favourites = waitForScreen(FavouritesActivity.class);
        View list = fragmentView(favourites, PersonalResourcesFragment.class);
        // The row is found by its label, built from R.string.images with a count of 2.
        longClickRow(findIn(list, app().getString(R.string.images, 2)));
        // The action mode is read by reflection from the fragment's adapter to reach the share
        // item in its menu.
        Object adapter = org.robolectric.util.ReflectionHelpers.getField(
                favourites.getSupportFragmentManager().findFragmentById(R.id.container), "adapter");
        android.support.v7.view.ActionMode mode = org.robolectric.util.ReflectionHelpers.getField(adapter, "actionMode");
        android.view.MenuItem share = mode.getMenu().findItem(R.id.action_share);
        assertTrue(share.isVisible());
        ((android.support.v7.view.menu.MenuBuilder) mode.getMenu()).performItemAction(share, 0);
        android.content.Intent chooser = shadowOf(app()).getNextStartedActivity();
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The chooser wraps the send intent, and one stream out of two images shows that the
        // missing file was left out.
        assertEquals(1, send.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM).size());
    }

    /** A picker opened without folder creation offers none inside a folder either. */
    @Test
    public void aPickerWithoutFolderCreationOffersNoneInsideAFolder() throws Exception {
        ServerUser ravi = ServerUser.login(server, "9000000002");
        ravi.send("POST", "collectionFolders", new JsonParser().parse(json("name", "Travel", "parentId", "")));
        signIn("9000000002");
        // The false argument opens the picker with folder creation turned off.
        SelectFolderActivity picker = (SelectFolderActivity) open(SelectFolderActivity.newIntent(app(), null, false));
        android.view.Menu top = ((quaridor.connectlybase.databinding.ActivitySelectFolderBinding) binding()).toolbar.getMenu();
        assertFalse(top.findItem(R.id.action_new_folder).isVisible());
        clickIn(picker.findViewById(R.id.folders), "Travel");
        // Tapping a folder opens another picker for it; the wait ends once follow() yields a
        // screen other than the first picker.
        waitFor("the picker inside Travel", () -> follow() != picker);
        android.view.Menu inTravel = ((quaridor.connectlybase.databinding.ActivitySelectFolderBinding) binding()).toolbar.getMenu();
        assertFalse(inTravel.findItem(R.id.action_new_folder).isVisible());
    }

    @Test
    public void aLibraryResourceIsSavedIntoAFolderPickedInTheFolderPicker() throws Exception {
        ServerUser asha = ServerUser.login(server, "9000000001");
        ServerUser ravi = ServerUser.login(server, "9000000002");
        // A category of the premium group is created first, so its id can be listed in the
        // resource's resource_category_ids.
        String category = asha.send("POST", "resourceCategories", new JsonParser().parse(json("name", "Maps",
                "groupId", PREMIUM_GROUP_ID))).getAsJsonObject().get("id").getAsString();
        JsonArray categories = new JsonArray();
        categories.add(category);
        asha.send("POST", "resources", new JsonParser().parse(json("title", "Campus map",
                "message", "Gate 2 is open on Sundays", "messageId", "msg-campus-map", "type", 10, "groupId", PREMIUM_GROUP_ID,
                "resource_category_ids", categories)));
        String travel = ravi.send("POST", "collectionFolders", new JsonParser().parse(json("name", "Travel", "parentId", "")))
                .getAsJsonObject().get("id").getAsString();

        MainActivity home = signIn("9000000002");
        clickText("Resources");
        ResourcesActivity library = waitForScreen(ResourcesActivity.class);
        // a member gets no tab to manage the categories
        assertFalse(texts().contains(app().getString(R.string.title_resources_manage)));
        clickIn(fragmentView(library, ResourcesFragment.class), "Campus map");
        ResourceDetailActivity detail = waitForScreen(ResourceDetailActivity.class);
        ActivityResourceDetailBinding detailBinding = binding();
        // The like icon on the detail screen leads to the form that saves the resource as a
        // personal one.
        click(detailBinding.likeIcon);
        AddPersonalResourceActivity add = waitForScreen(AddPersonalResourceActivity.class);
        ((android.widget.EditText) add.findViewById(R.id.titleInput)).setText("Gate times");
        assertTrue(texts().contains("My Bookmarks"));

        click(add.findViewById(R.id.folderButton));
        SelectFolderActivity picker = waitForScreen(SelectFolderActivity.class);
        // A folder made in the picker appears in its list at once; it is not the folder saved
        // into.
        shadowOf(picker).clickMenuItem(R.id.action_new_folder);
        idle(0);
        dialogInput().setText("Buses");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        findIn(picker.findViewById(R.id.folders), "Buses");
        clickIn(picker.findViewById(R.id.folders), "Travel");
        waitFor("the picker inside Travel", () -> follow() != picker);
        SelectFolderActivity inTravel = (SelectFolderActivity) screen;
        assertTrue(texts().contains("Travel"));
        // Selecting inside Travel returns through the first picker to the form, which must then
        // show Travel as the chosen folder.
        click(inTravel.findViewById(R.id.btnSelectFolder));
        backTo(picker);
        backTo(add);
        assertTrue(texts().contains("Travel"));

        click(add.findViewById(R.id.saveButton));
        waitFor("the save", add::isFinishing);
        // The user has no other personal resources here, so the first on the server is the one
        // just saved, and its folderId must be Travel's id.
        JsonObject saved = ravi.get("personalResources").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Gate times", saved.get("title").getAsString());
        assertEquals(travel, saved.get("folderId").getAsString());
        backTo(detail);

        // screen is set back to the home activity, so the following steps start from there.
        screen = home;
        clickText("Favourites");
        FavouritesActivity favourites = waitForScreen(FavouritesActivity.class);
        View list = fragmentView(favourites, PersonalResourcesFragment.class);
        clickIn(list, "Travel");
        // The saved resource shows inside Travel under the new title given in the form.
        findIn(list, "Gate times");
    }
}
