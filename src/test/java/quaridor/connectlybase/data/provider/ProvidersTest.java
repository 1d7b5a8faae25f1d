package quaridor.connectlybase.data.provider;

import com.google.gson.JsonObject;

import org.junit.Test;

import quaridor.connectlybase.CoreTest;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The providers keep what they fetched in the local tables, read it from there, and fetch
 * it again only when the server's events have made it stale.
 */
public class ProvidersTest extends CoreTest {

    @Test
    public void aMembersNameAndPresenceAreFetchedOnceAndFollowTheServersEvents() throws Exception {
        signIn(RAVI);
        ServerUser asha = ServerUser.login(server, ASHA).connect();
        UserRepository users = session().getContactProvider();
        UserStatusRepository statuses = session().getSettingsProvider();

        assertEquals("Asha Rao", users.getUserName(asha.id).toBlocking().first());
        long nameLoads = logCount("POST users/basics");
        assertEquals("Asha Rao", users.getUserName(asha.id).toBlocking().first());
        assertEquals(nameLoads, logCount("POST users/basics"));

        // A status not in the table is fetched once.
        String meera = userId("9000000003");
        long statusLoads = logCount("POST users/status");
        assertFalse(statuses.getStatus(meera, 5_000).toBlocking().first().isOnline());
        assertFalse(statuses.getStatus(meera, 5_000).toBlocking().first().isOnline());
        assertEquals(statusLoads + 1, logCount("POST users/status"));

        // Asha goes offline: the presence event updates the table.
        waitFor("her presence online", () -> statuses.getStatus(asha.id, 5_000).toBlocking().first().isOnline());
        asha.disconnect();
        waitFor("her presence offline", () -> !statuses.getStatus(asha.id, 5_000).toBlocking().first().isOnline());
        assertTrue(statuses.getStatus(asha.id, 5_000).toBlocking().first().getLastSeen() > 0);

        // She renames herself: the profile event makes the next read fetch her again.
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", "Asha");
        profile.addProperty("lastName", "Menon");
        asha.send("POST", "users/updateV2", profile);
        waitFor("her new name", () -> "Asha Menon".equals(users.getUserName(asha.id).toBlocking().first()));
        assertTrue(logCount("POST users/basics") > nameLoads);
        assertFalse(users.getCachedUser(asha.id).isInvalidated());
    }

    @Test
    public void aChatThemeIsFetchedWhenMissingAndAnUnknownOneFailsWithTheServersMessage() throws Exception {
        signIn(RAVI);
        ChatThemeProvider themes = session().getChatTheme();
        long loads = logCount("GET themes/theme-dark");
        ChatTheme dark = themes.getTheme("theme-dark").toBlocking().first();
        assertEquals("theme-dark", dark.getId());
        assertEquals(loads + 1, logCount("GET themes/theme-dark"));
        assertEquals("theme-dark", themes.getTheme("theme-dark").toBlocking().first().getId());
        assertEquals(loads + 1, logCount("GET themes/theme-dark"));

        try {
            themes.getTheme("theme-gone").toBlocking().first();
            fail("an unknown theme");
        } catch (RuntimeException e) {
            assertEquals("No such theme", e.getMessage());
        }
    }
}
