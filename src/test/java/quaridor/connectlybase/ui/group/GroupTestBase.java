package quaridor.connectlybase.ui.group;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import quaridor.testing.AppTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the group screens' tests share: menus, list dialogs, and the server's view of a group. */
public abstract class GroupTestBase extends AppTest {

    protected static final String ASHA = "9000000001";
    protected static final String RAVI = "9000000002";
    protected static final String MEERA = "9000000003";
    protected static final String VOLUNTEERS = "5b2000000000000000000002";
    protected static final String BOOK_CLUB = "5b2000000000000000000001";

    /**
     * The screen has finished: its result goes back to the screen that started it for a result,
     * as Android hands it over, and that screen is in front again.
     */
    protected void returnResult(Activity finished, Activity starter) {
        waitFor(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        screen = starter;
        idle(300);
    }

    /** A small PNG on the phone's storage, as a picture taken earlier. */
    protected static java.io.File photo(String name) throws IOException {
        java.io.File file = new java.io.File(quaridor.connectlybase.AppConfig.storagePath, name);
        file.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The gallery's answer to the app's ACTION_PICK, then the crop screen's: the cropped picture
     * written where the app asked for it.
     */
    protected void pickAndCrop(Activity host, android.net.Uri picture) throws IOException {
        idle(0);
        android.content.Intent pick = shadowOf(app()).getNextStartedActivity();
        assertTrue("the gallery asked for", pick != null && android.content.Intent.ACTION_PICK.equals(pick.getAction()));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(picture));
        idle(0);
        android.content.Intent crop = shadowOf(app()).getNextStartedActivity();
        assertTrue("the crop screen asked for", crop != null);
        android.net.Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        photo(output.getLastPathSegment());
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new android.content.Intent().setData(output));
        idle(0);
    }

    /** Picks an item of the screen's options menu (some screens report a handled item as not). */
    protected void menu(int id) {
        shadowOf(screen).clickMenuItem(id);
        idle(0);
    }

    /**
     * Picks the row showing this text in the open dialog's list (a context menu, or an alert
     * dialog with items).
     */
    protected static void clickListRow(String text) {
        ListView list = dialogList();
        assertTrue("a list in an open dialog", list != null);
        List<String> rows = listRows();
        int position = rows.indexOf(text);
        if (position < 0) {
            throw new AssertionError("no row \"" + text + "\" in " + rows);
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle(0);
    }

    /** The rows (visible items) of the open dialog's list. */
    protected static List<String> listRows() {
        List<String> rows = new ArrayList<>();
        ListView list = dialogList();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            rows.add(item instanceof MenuItem ? String.valueOf(((MenuItem) item).getTitle()) : String.valueOf(item));
        }
        return rows;
    }

    private static ListView dialogList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return find(dialog.getWindow().getDecorView(), ListView.class);
    }

    /** The group as the server holds it, seen by this user. */
    protected static JsonObject group(ServerUser user, String id) {
        try {
            return user.get("groups/" + id).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member's subscriber entry of the group on the server, or null. */
    protected static JsonObject subscriber(ServerUser user, String groupId, String memberId) {
        JsonElement subscribers = group(user, groupId).get("subscribers");
        for (JsonElement e : subscribers == null ? new JsonArray() : subscribers.getAsJsonArray()) {
            if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user who logs in, names himself and is admitted to the premium group (through REST). */
    protected static ServerUser member(String mobile, String firstName) throws IOException {
        ServerUser user = ServerUser.login(server, mobile);
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", firstName);
        profile.addProperty("lastName", "Member");
        user.send("POST", "users/updateV2", profile);
        JsonObject join = new JsonObject();
        join.addProperty("groupId", PREMIUM_GROUP_ID);
        user.send("POST", "groups/join", join);
        admit(mobile);
        return user;
    }

    /** The list row (a RecyclerView item) of the screen whose text contains this part. */
    protected View row(String part) {
        waitForText(part);
        View view = containing(screen.getWindow().getDecorView(), part);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View containing(View view, String part) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = containing(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A group made on the server by this user (POST groups/add), with a one-field join form. */
    protected static String newGroup(ServerUser owner, String name, int type, String parentId, boolean joinForm) throws IOException {
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.addProperty("type", type);
        group.addProperty("category", 9);
        group.addProperty("groupDescription", name + " of the town");
        if (parentId != null) {
            group.addProperty("parentId", parentId);
        }
        if (joinForm) {
            group.add("joinForm", new com.google.gson.JsonParser().parse("{\"id\": \"form-" + name.hashCode()
                    + "\", \"formTitle\": \"About you\", \"createdOn\": 0, \"lastUpdatedOn\": 0, \"fields\": ["
                    + "{\"customFieldId\": \"city\", \"customFieldName\": \"City\", \"customFieldType\": 0,"
                    + " \"isRequired\": true, \"isEditable\": true, \"isVisible\": true, \"isUpdatable\": true,"
                    + " \"sequence\": 1, \"minCount\": 0, \"maxCount\": 0}]}"));
        }
        return owner.send("POST", "groups/add", group).getAsJsonObject().get("id").getAsString();
    }

    /** The join form data the server keeps for this member of the group, as its admin sees it. */
    protected static String joinData(ServerUser admin, String groupId, String memberId) {
        try {
            return String.valueOf(admin.get("groups/" + groupId + "/subscribers/" + memberId + "/joindataV2"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
