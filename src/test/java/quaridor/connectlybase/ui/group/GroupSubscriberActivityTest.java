/*
 * Tests the group member directory against the test server, after adding Meera and nine extra
 * members so the list holds twelve and spans two pages. The tests run in name order, so the
 * read-only member test comes before the admin tests, and the admin's removals and blocks change
 * the counts the later steps expect. Each test signs in through the UI, opens Members, then works
 * the rows, the row dialogs and the search box. Results are checked on the server through Asha's
 * REST session. The contacts test also fills the shared PhoneContacts list and empties it again.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;
import android.support.v7.widget.SearchView;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import quaridor.connectlybase.databinding.GroupSubscriberBinding;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The member directory (module 11 "Members"); the admin's changes come last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GroupSubscriberActivityTest extends GroupTestBase {

    /**
     * Asha's server session, kept for the whole class so each test can read the group's subscriber
     * entries as she sees them.
     */
    private static ServerUser asha;

    /** Twelve members: two pages of ten. */
    @BeforeClass
    public static void moreMembers() throws Exception {
        asha = ServerUser.login(server, ASHA);
        ServerUser meera = ServerUser.login(server, MEERA);
        com.google.gson.JsonObject join = new com.google.gson.JsonObject();
        join.addProperty("groupId", PREMIUM_GROUP_ID);
        // Meera asks to join and is then admitted, as member() does for the extras, but without a
        // profile update.
        meera.send("POST", "groups/join", join);
        admit(MEERA);
        // Mobile numbers come out as "90000001" + i + "0": i = 1 gives 9000000110 and i = 3 gives
        // 9000000130, the numbers the admin test looks up for Extra1 and Extra3.
        for (int i = 1; i <= 9; i++) {
            // Extra9 has an empty first name; his row shows without an initial.
            member("90000001" + i + "0", i == 9 ? "" : "Extra" + i);
        }
    }

    /** Types the query into the search box, again if a group update has rebuilt the menu meanwhile. */
    private void search(GroupSubscriberBinding members, String query, int rows) {
        waitFor("the search for '" + query + "'", () -> {
            // The action view is looked up again on every try, because a rebuilt menu brings a new
            // SearchView.
            SearchView search = (SearchView) members.toolbar.getMenu().findItem(R.id.action_search).getActionView();
            // The query is set only when it differs, so a retry does not restart a filter that is
            // already applied.
            if (!query.contentEquals(search.getQuery())) search.setQuery(query, false);
            return members.subscriberList.getAdapter().getItemCount() == rows;
        });
    }

    /**
     * Opens the directory as this user and returns only once the header shows all twelve members.
     * It is only valid while the group still has twelve, as before the admin test's removals.
     */
    private GroupSubscriberBinding openMembers(String mobile) {
        signIn(mobile);
        clickText("Members");
        waitForScreen(GroupSubscriberActivity.class);
        GroupSubscriberBinding members = binding();
        waitFor("both pages", () -> "(12)".equals(members.subscriberNameText.getText().toString()));
        return members;
    }

    @Test
    public void membersArePagedSearchedAndOpenTheirProfile() {
        GroupSubscriberBinding members = openMembers(RAVI);
        // Ravi himself comes last, after the others in order.
        assertEquals(12, members.subscriberList.getAdapter().getItemCount());
        // Scrolling to the last member reaches the end of the second page.
        scrollToText("Ravi Kumar");

        SearchView search = (SearchView) members.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The query has extra spaces and is lower case, so only a trimmed, case-insensitive match
        // leaves the single row for Meera Iyer.
        search.setQuery("  meera ", false);
        waitFor("the filtered list", () -> members.subscriberList.getAdapter().getItemCount() == 1);
        assertTrue(texts().contains("Meera Iyer"));

        clickText("Meera Iyer");
        // A member sees no admin actions on another member.
        assertFalse(listRows().contains("Remove"));
        assertFalse(listRows().contains("Make admin"));
        clickListRow("View profile");
        UserProfileActivity profile = waitForScreen(UserProfileActivity.class);
        // The profile screen is started with the group's id under this extra key.
        assertEquals(PREMIUM_GROUP_ID, profile.getIntent().getStringExtra("extra_group_profile_id"));
        waitForText("Meera Iyer");
    }

    @Test
    public void theAdminChangesRolesRemovesAndBlocksMembers() {
        GroupSubscriberBinding members = openMembers(ASHA);

        clickText("Extra1 Member");
        clickListRow("Make admin");
        String extra1 = userId("9000000110");
        // Role 1 on the server is what this test expects after "Make admin".
        waitFor("the new admin on the server",
                () -> subscriber(asha, PREMIUM_GROUP_ID, extra1).get("role").getAsInt() == 1);

        clickText("Extra2 Member");
        clickListRow("Remove");
        // Remove asks for confirmation first; the positive button confirms it.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        String extra2 = userId("9000000120");
        waitFor("the removal on the server", () -> subscriber(asha, PREMIUM_GROUP_ID, extra2) == null);
        // The count falls from 12 to 11 once the removal is done.
        waitForText("(11)");
        assertFalse(texts().contains("Extra2 Member"));

        clickText("Extra3 Member");
        // Block is confirmed without a dialog here; the count then falls to 10 and the server
        // drops Extra3's subscriber entry.
        clickListRow("Block");
        waitForText("(10)");
        assertFalse(texts().contains("Extra3 Member"));
        assertNull(subscriber(asha, PREMIUM_GROUP_ID, userId("9000000130")));

        // Messages blocked for a day: the server keeps the duration, the menu then offers unblocking.
        // The search is cleared while the dialog is open; Meera is still the one blocked.
        search(members, "meera", 1);
        clickText("Meera Iyer");
        clickListRow("Block messages");
        // Ten rows are twelve less Extra2 and Extra3.
        search(members, "", 10);
        clickText("1 day");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        String meera = userId(MEERA);
        waitFor("the block time on the server",
                () -> subscriber(asha, PREMIUM_GROUP_ID, meera).get("blockTime").getAsLong() == 86_400_000L);
        clickText("Meera Iyer");
        assertFalse(listRows().contains("Block messages"));
        clickListRow("Unblock messages");
        // A blockTime of 0 on the server stands for no message block.
        waitFor("the unblock on the server",
                () -> subscriber(asha, PREMIUM_GROUP_ID, meera).get("blockTime").getAsLong() == 0L);
    }

    /** The admin adds members from the phone's contacts: users of the app are added, others get an SMS. */
    @Test
    public void theAdminInvitesPhoneContacts() throws Exception {
        // Dev is a user of the app who is not in the group. His profile update gives him the name
        // his phone contact shows.
        ServerUser dev = ServerUser.login(server, "9000000600");
        com.google.gson.JsonObject profile = new com.google.gson.JsonObject();
        profile.addProperty("firstName", "Dev");
        profile.addProperty("lastName", "Shah");
        dev.send("POST", "users/updateV2", profile);
        // Three contacts: Dev, a user who is not a member; Ravi, already a member; and Dr Kapoor,
        // a number no test here logs in.
        quaridor.testing.PhoneContacts.ENTRIES.add(new String[]{"Dev Shah", "9000000600"});
        quaridor.testing.PhoneContacts.ENTRIES.add(new String[]{"Ravi Kumar", "9000000002"});
        quaridor.testing.PhoneContacts.ENTRIES.add(new String[]{"Dr Kapoor", "9876543210"});
        try {
            signIn(ASHA);
            clickText("Members");
            waitForScreen(GroupSubscriberActivity.class);
            menu(R.id.action_add_member);
            GroupMemberInviteActivity invite = waitForScreen(GroupMemberInviteActivity.class);
            // Only a user who is not yet a member can be picked.
            waitForText("Dev Shah");
            // Dev's row is kept here so his checkbox can be ticked after the SMS step.
            android.view.View devRow = row("Dev Shah");
            waitForText("Dr Kapoor");
            // A member is not listed; neither is a user of the app offered an SMS.
            assertFalse(texts().contains("Ravi Kumar"));
            assertEquals(1, java.util.Collections.frequency(texts(), "Dev Shah"));

            // Dr Kapoor's row is an external-contact item; its action button starts the SMS.
            click(((quaridor.connectlybase.databinding.ExternalContactInviteItemBinding)
                    android.databinding.DataBindingUtil.getBinding(row("Dr Kapoor"))).actionButton);
            // Takes the intent the app started, the SMS composer.
            android.content.Intent sms = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
            assertEquals(android.content.Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:9876543210", sms.getDataString());

            ((quaridor.connectlybase.databinding.GroupMemberInviteItemBinding)
                    android.databinding.DataBindingUtil.getBinding(devRow)).checkBox.setChecked(true);
            menu(R.id.action_save);
            // Saving sends the ticked users to the server; the test waits until Dev is listed as a
            // subscriber.
            waitFor("Dev in the group on the server", () -> subscriber(asha, PREMIUM_GROUP_ID, dev.id) != null);
            waitFor("the invite screen closed", invite::isFinishing);
        } finally {
            // The contact list is static, so it is emptied even when the test fails.
            quaridor.testing.PhoneContacts.ENTRIES.clear();
        }
    }
}
