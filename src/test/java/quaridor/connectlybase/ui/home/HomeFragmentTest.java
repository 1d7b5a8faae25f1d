/*
 * Tests HomeFragment by hosting it in a bare FragmentActivity, with two fake phone contacts added
 * to PhoneContacts.ENTRIES for the duration of the test. A first instance lists both contacts, and
 * a long press adds one of them to favourites, which is checked on the server. A second instance
 * with show_only_favourites set lists only that contact.
 */
package quaridor.connectlybase.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import quaridor.connectlybase.ui.ScreensTest;
import quaridor.testing.PhoneContacts;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The contacts and favourite contacts (HomeFragment), which no screen of the app hosts: a library
 * caller's plain screen.
 */
public class HomeFragmentTest extends ScreensTest {

    @Test
    public void thePhonesContactsAreListedAndAFavouriteIsListedAlone() throws Exception {
        // ENTRIES is static and shared, so the finally block clears it and later tests do not see
        // these contacts.
        PhoneContacts.ENTRIES.add(new String[]{"Asha Rao", "9000000001"});
        PhoneContacts.ENTRIES.add(new String[]{"Meera Iyer", "9000000003"});
        try {
            ServerUser ravi = ServerUser.login(server, "9000000002");
            signIn("9000000002");
            View contacts = host(new HomeFragment());
            findIn(contacts, "Meera Iyer");
            View row = findIn(contacts, "Asha Rao");
            // Climbs from the name's view to the long-clickable row.
            while (!row.isLongClickable()) {
                row = (View) row.getParent();
            }
            row.performLongClick();
            idle(0);
            clickListRow("Add to favourites");
            waitForText(app().getString(R.string.msg_add_favourite_success));
            // Read as ravi sees that user, where isFavourite must now be true.
            assertTrue(ravi.get("users/" + userId("9000000001")).getAsJsonObject().get("isFavourite").getAsBoolean());

            Bundle onlyFavourites = new Bundle();
            onlyFavourites.putBoolean("show_only_favourites", true);
            HomeFragment favourites = new HomeFragment();
            favourites.setArguments(onlyFavourites);
            View favouritesList = host(favourites);
            findIn(favouritesList, "Asha Rao");
            // viewWithText gives null when no view shows the text, so the contact that was not
            // favourited must be absent.
            assertNull(viewWithText(favouritesList, "Meera Iyer"));
        } finally {
            PhoneContacts.ENTRIES.clear();
        }
    }

    /** The fragment in a plain screen, as a caller of the library hosts it; returns its view. */
    private View host(HomeFragment fragment) {
        // setup() takes the activity through to resumed. commitNow adds the fragment at once, so
        // getView is already set on return. screen is pointed at this host so the click and text
        // helpers act on it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        screen = host;
        return fragment.getView();
    }
}
