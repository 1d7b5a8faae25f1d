/*
 * Builds a referral link through ReferBoss for a group shared by seeded user 9000000001, then
 * follows it as the store's install-referrer broadcast before login and as the data of an intent
 * opening the home screen. The tests check that the group overview opens with the group and sharer
 * ids, that the candidates are cleared so a later start goes home, and that an unknown reference
 * still lets the app start.
 */
package quaridor.referboss;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import quaridor.connectlybase.ui.group.GroupOverviewActivity;
import quaridor.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A referral link made with ReferBoss brings whoever follows it to the shared group,
 * through the store's install referrer or as a link into the home screen.
 */
public class ReferBossTest extends AppTest {

    private static final String BOOK_CLUB = "5b2000000000000000000001";

    private String referralLink() {
        String sharedBy = userId("9000000001");
        // toBlocking().single() waits for the observable's one value and fails if it emits none or
        // more than one.
        return ReferBoss.refer(server.apiUrl() + "share", new Candidate(11, BOOK_CLUB), new Candidate(12, sharedBy))
                .toBlocking().single();
    }

    @Test
    public void anInstallFromAReferralLinkOpensTheSharedGroupOnce() {
        startApp();
        String link = referralLink();

        // The store hands the new install the link's reference.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app().getPackageName())
                .putExtra("referrer", Uri.parse(link).getQueryParameter("referrer")));
        // Runs the looper once so the receiver handles the reference before login starts.
        idle(0);
        login("9000000002");

        GroupOverviewActivity shared = waitForScreen(GroupOverviewActivity.class);
        assertEquals(BOOK_CLUB, shared.getIntent().getStringExtra("group_id"));
        assertEquals(userId("9000000001"), shared.getIntent().getStringExtra("shared_by"));

        // Hired: the next start opens the home screen only.
        assertFalse(ReferBoss.hasCandidates());
        assertTrue(startApp() instanceof com.quaridor.premiumapp.home.MainActivity);
    }

    @Test
    public void anInstallFromAnUnknownReferenceStillStartsTheApp() {
        startApp();
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app().getPackageName())
                .putExtra("referrer", "no-such-reference"));
        idle(0);
        login("9000000002");
        waitForScreen(com.quaridor.premiumapp.home.MainActivity.class);

        // The lookup runs in the background; the test expects the candidates dropped even with no
        // match.
        waitFor("the reference looked up", () -> !ReferBoss.hasCandidates());
        assertTrue(startApp() instanceof com.quaridor.premiumapp.home.MainActivity);
    }

    @Test
    public void aReferralLinkIntoTheHomeScreenOpensTheSharedGroup() {
        signIn("9000000002");
        String link = referralLink();

        // The link arrives as the intent's data, as a tapped link would.
        open(new Intent(app(), com.quaridor.premiumapp.home.MainActivity.class).setData(Uri.parse(link)));

        GroupOverviewActivity shared = waitForScreen(GroupOverviewActivity.class);
        assertEquals(BOOK_CLUB, shared.getIntent().getStringExtra("group_id"));
    }
}
