package quaridor.connectlybase.data.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaridor.premiumapp.home.MainActivity;

import org.junit.Test;

import quaridor.connectlybase.CoreTest;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * When the home opens with the restore data
 * incomplete, SyncSettingsService loads the missing parts from the server into the local tables.
 */
public class SyncSettingsServiceTest extends CoreTest {

    @Test
    public void theHomeLoadsTheMissingRestoreData() throws Exception {
        signIn(ASHA);
        String ravi = userId(RAVI);
        // On her other phone Asha blocks Ravi and makes a collection folder.
        ServerUser other = ServerUser.login(server, ASHA);
        JsonArray blocked = new JsonArray();
        blocked.add(ravi);
        other.send("POST", "users/block", blocked);
        JsonObject folder = new JsonObject();
        folder.addProperty("name", "Recipes");
        other.send("POST", "collectionFolders", folder);

        // This phone's blocked users and folders are not loaded (their flags cleared, as the
        // logout clears them); the groups, contacts and resources are.
        session().getContactProvider().clearBlockedRetrieved();
        session().getUserProvider().clearFoldersLoaded();
        while (shadowOf(app()).getNextStartedService() != null) {
            // the services the first start asked for are done
        }
        long groupLoads = logCount("GET groups/myGroups");
        assertFalse(session().getNotificationHandler().canRestore());

        startApp();
        waitForScreen(MainActivity.class);
        runStartedServices();
        waitFor("the restore data loaded", () -> session().getNotificationHandler().canRestore());
        assertTrue(session().getContactProvider().isBlocked(ravi));
        assertTrue(folderNames().contains("Recipes"));
        assertEquals("only the missing parts are loaded", groupLoads, logCount("GET groups/myGroups"));
    }

    private static java.util.List<String> folderNames() throws java.sql.SQLException {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (PersonalResourceFolder f : session().getDatabaseHelper2().getDao(PersonalResourceFolder.class).queryForAll()) {
            names.add(f.getName());
        }
        return names;
    }
}
