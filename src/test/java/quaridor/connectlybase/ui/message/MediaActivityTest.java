/*
 * Sends two pictures to the feed through the attach menu, each time answering the gallery picker
 * with a file in the app's files, and waits until the server log shows both uploads. The Media
 * module's grid must then hold two items. A long press starts selection, where star is offered for
 * one picture but not for two. Deleting both after confirming the dialog leaves an empty grid with
 * its empty text.
 */
package quaridor.connectlybase.ui.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;

import com.quaridor.premiumapp.home.FeedActivity;
import com.quaridor.premiumapp.home.MainActivity;

import in.bizbrain.connectly.taxorigin.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

import quaridor.connectlybase.databinding.FragmentMediaBinding;
import quaridor.connectlybase.ui.PickMultipleImagesActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group's media grid (home module "Media") with several pictures selected. */
public class MediaActivityTest extends ChatTestBase {

    @Test
    public void picturesSentToTheFeedAreInTheGridAndSeveralAreDeletedTogether() throws Exception {
        MainActivity home = signIn(RAVI);
        clickText("Feed");
        FeedActivity feed = waitForScreen(FeedActivity.class);
        waitFor("the chat", () -> chat() != null);
        File pond = picture("pond.png");
        File bench = picture("bench.png");
        sendPicture(feed, pond);
        sendPicture(feed, bench);
        // Counts uploadAttachment lines in the server log; two or more means both pictures were
        // uploaded.
        waitFor("both uploaded", () -> server.log().stream().filter(l -> l.contains("uploadAttachment")).count() >= 2);

        // The feed is in front, so screen is pointed back at the home screen before its Media
        // entry is clicked.
        screen = home;
        clickText("Media");
        MediaActivity media = waitForScreen(MediaActivity.class);
        // The grid's fragment is added after the screen opens, so the test waits for it before
        // reading its binding.
        waitFor("the grid", () -> !media.getSupportFragmentManager().getFragments().isEmpty());
        RecyclerView grid = ((FragmentMediaBinding) DataBindingUtil.findBinding(
                media.getSupportFragmentManager().getFragments().get(0).getView())).mediaList;
        waitFor("two pictures in the grid", () -> grid.getChildCount() == 2);

        // A long press starts selection mode with the first picture selected.
        grid.getChildAt(0).performLongClick();
        idle(0);
        // one picture of Ravi's own may be starred; two together may not
        assertTrue(selectionItem(grid, R.id.action_star).isVisible());
        // In selection mode a plain click adds the second picture to the selection.
        click(grid.getChildAt(1));
        idle(0);
        assertFalse(selectionItem(grid, R.id.action_star).isVisible());
        selectionAction((com.belvitro.SelectableAdapter<?>) grid.getAdapter(), R.id.action_delete);
        // Confirms the delete in the dialog that follows the action.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("an empty grid", () -> grid.getAdapter().getItemCount() == 0);
        waitForText("No media");
    }

    /**
     * Attaches one picture through the attach menu and the gallery entry, answering the picker
     * directly with that file's path.
     */
    private void sendPicture(FeedActivity feed, File picture) {
        assertTrue(shadowOf(feed).clickMenuItem(R.id.action_attach));
        click(chat().gallery.getRoot());
        ArrayList<PickMultipleImagesActivity.PickedImage> images = new ArrayList<>();
        images.add(new PickMultipleImagesActivity.PickedImage(picture.getPath()));
        answerPicker(feed, Activity.RESULT_OK, new Intent().putExtra("result_picked_images", images));
    }

    private static android.view.MenuItem selectionItem(RecyclerView grid, int id) {
        // The selection mode sits in the adapter's private actionMode field, which is read by
        // reflection to inspect an item's visibility without clicking it.
        android.support.v7.view.ActionMode mode = org.robolectric.util.ReflectionHelpers.getField(grid.getAdapter(), "actionMode");
        return mode.getMenu().findItem(id);
    }
}
