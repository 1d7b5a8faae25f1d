/*
 * Signs in a new number, which lands on the profile form, and makes the save fail by cutting off
 * the server. It checks that the form stays editable and that no login is stored. With the server
 * back, the same name saves and the app goes on to load the premium group.
 */
package quaridor.connectlybase.ui.user;

import com.quaridor.premiumapp.home.PremiumGroupLoadActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.databinding.UpdateProfileBinding;
import quaridor.testing.AppTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new user's profile at the app's first start: a save that fails keeps the user on the form. */
public class ProfileUpdateActivityTest extends AppTest {

    @Test
    public void aSaveThatFailsLeavesTheFormOpenAndTheUserLoggedOut() {
        startApp();
        login("9811100051");
        waitForScreen(ProfileUpdateActivity.class);
        UpdateProfileBinding profile = binding();
        profile.nameInput.setText("Tara Nair");

        server.setReachable(false);
        try {
            assertTrue(shadowOf(screen).clickMenuItem(R.id.action_save));
            waitForText("Network error. Please try again.");
            assertTrue(profile.nameInput.isEnabled());
            assertTrue(screen instanceof ProfileUpdateActivity);
            // The login is stored only once the profile save succeeds.
            assertFalse(ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn());
        } finally {
            // The server is restored in finally, so a failed assertion doesn't leave it cut off
            // for later tests.
            server.setReachable(true);
        }

        saveProfile("Tara Nair");
        waitForScreen(PremiumGroupLoadActivity.class);
    }
}
