/*
 * Tests the invites tabs and the join-request screen against the test server. The class setup
 * admits Meera to the premium group and creates three groups. Asha makes Garden Club, with the
 * one-field City join form, and Quiz Night, without one. Meera makes Chess Circle, with a form.
 * Asha then invites Meera to Volunteers, Garden Club and Quiz Night. Each test signs in as Meera
 * and answers invites or join requests through the UI; other users ask to join through askToJoin.
 * Outcomes are checked on the server through Asha's or Meera's sessions, and the tab badges
 * through tabCount.
 */
package quaridor.connectlybase.ui.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.quaridor.premiumapp.home.AllInvitesActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import quaridor.connectlybase.databinding.FragmentAllInvitesBinding;
import quaridor.connectlybase.databinding.GroupPendingInviteItemBinding;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The invites module's tabs (GroupInviteTabsFragment with InvitesFragment and
 * GroupPendingInviteFragment) and the join-request screen a notification opens
 * (GroupJoinRequestsActivity). Meera, in the app, is asked to join groups and runs Chess Circle.
 */
public class InvitesTest extends GroupTestBase {

    /**
     * Sessions and group ids are set once in the class setup and shared by both tests.
     */
    private static ServerUser asha;
    private static ServerUser meera;
    private static String gardenClub;
    private static String quizNight;
    private static String chessCircle;

    @BeforeClass
    public static void invitesAndRequests() throws Exception {
        asha = ServerUser.login(server, ASHA);
        meera = ServerUser.login(server, MEERA);
        JsonObject join = new JsonObject();
        join.addProperty("groupId", PREMIUM_GROUP_ID);
        meera.send("POST", "groups/join", join);
        admit(MEERA);

        // Type 2, no parent group; only the last argument decides whether the group gets the
        // required City join form.
        gardenClub = newGroup(asha, "Garden Club", 2, null, true);
        quizNight = newGroup(asha, "Quiz Night", 2, null, false);
        chessCircle = newGroup(meera, "Chess Circle", 2, null, true);
        // Three invites give Meera an invites tab count of "3".
        for (String group : new String[]{VOLUNTEERS, gardenClub, quizNight}) {
            asha.invite(group, userId(MEERA));
        }
    }

    /**
     * Asks to join with the join form already answered. The field id "city" matches the field
     * newGroup puts in the form, and the city is what the admin later reads.
     */
    private static void askToJoin(ServerUser user, String groupId, String city) throws Exception {
        JsonObject join = new JsonObject();
        join.addProperty("groupId", groupId);
        join.add("joinFormData", new com.google.gson.JsonParser().parse("{\"id\": \"form-answer\", \"formTitle\": \"About you\","
                + " \"fields\": [{\"customFieldId\": \"city\", \"customFieldName\": \"City\", \"customFieldType\": 0,"
                + " \"isRequired\": true, \"customFieldValue\": \"" + city + "\"}]}"));
        user.send("POST", "groups/join", join);
    }

    /**
     * Returns "" when the tab's count badge is hidden, so a test waits for "" once the last item
     * of a tab is handled.
     */
    private String tabCount(FragmentAllInvitesBinding tabs, int position) {
        TextView count = tabs.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tabCount);
        return count.isShown() ? count.getText().toString() : "";
    }

    @Test
    public void invitesAreAnsweredAndAJoinRequestIsRejectedWithAReason() throws Exception {
        ServerUser sunil = member("9000000201", "Sunil");
        // Sunil listens for rejection messages before asking, so the rejection sent later ends up
        // in sunil.received.
        sunil.connect("invitation_rejected");
        askToJoin(sunil, chessCircle, "Nagpur");

        signIn(MEERA);
        clickText("Invites");
        AllInvitesActivity invites = waitForScreen(AllInvitesActivity.class);
        Fragment tabsFragment = invites.getSupportFragmentManager().findFragmentById(R.id.container);
        FragmentAllInvitesBinding tabs = android.databinding.DataBindingUtil.findBinding(tabsFragment.getView());
        // Waits for three invites and one join request, Sunil's for Chess Circle.
        waitFor("the tab counts", () -> "3".equals(tabCount(tabs, 0)) && "1".equals(tabCount(tabs, 1)));

        // A topic invite without a join form is accepted at once.
        click(row("Weekend Volunteers").findViewById(R.id.accept));
        waitFor("Meera in the topic", () -> subscriber(asha, VOLUNTEERS, userId(MEERA)) != null);
        // Accepting the first invite drops the count from 3 to 2.
        waitFor("the invites count", () -> "2".equals(tabCount(tabs, 0)));

        // An invite with a join form asks for it first and sends it with the answer.
        click(row("Garden Club").findViewById(R.id.accept));
        FillGroupJoinFormActivity form = waitForScreen(FillGroupJoinFormActivity.class);
        find(form.findViewById(R.id.fieldViewContainer), EditText.class).setText("Pune");
        click(form.findViewById(R.id.positiveButton));
        // The form's result has to reach the invites screen before it sends the acceptance with
        // the answer, which is why joinData then contains "Pune".
        returnResult(form, invites);
        waitFor("Meera in Garden Club", () -> subscriber(asha, gardenClub, userId(MEERA)) != null);
        assertTrue(joinData(asha, gardenClub, userId(MEERA)).contains("Pune"));

        click(row("Quiz Night").findViewById(R.id.reject));
        // Rejecting the last invite hides the badge, and Meera does not become a subscriber of
        // Quiz Night.
        waitFor("the invites count", () -> "".equals(tabCount(tabs, 0)));
        assertEquals(null, subscriber(asha, quizNight, userId(MEERA)));

        // The join request is rejected with a reason, which reaches the one who asked.
        tabs.viewPager.setCurrentItem(1);
        // Gives the pager time to show the join requests page before its row is looked up.
        idle(300);
        click(row("Sunil Member").findViewById(R.id.reject));
        idle(0);
        // Rejecting a request opens an alert dialog with a reason field.
        android.support.v7.app.AlertDialog reason = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.reason)).setText("Members of the club only");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the rejection with its reason", () -> {
            // received is read under its own lock, because entries arrive on another thread; the
            // reason is looked for in each entry's second element.
            synchronized (sunil.received) {
                return sunil.received.stream().anyMatch(e -> e[1] != null && e[1].contains("Members of the club only"));
            }
        });
        waitFor("the join requests count", () -> "".equals(tabCount(tabs, 1)));
        assertFalse(reason.isShowing());
        // Checked through Meera's session because Chess Circle is her group.
        assertEquals(null, subscriber(meera, chessCircle, sunil.id));
        sunil.disconnect();
    }

    @Test
    public void aJoinRequestNotifiedToTheAdminIsAcceptedAfterReadingTheJoinForm() throws Exception {
        signIn(MEERA);
        ServerUser ravi = ServerUser.login(server, RAVI);
        // Ravi asks only after Meera is signed in, and the test then taps the notification with
        // this text.
        askToJoin(ravi, chessCircle, "Mysuru");

        tapNotification("Ravi Kumar wants to join the group Chess Circle");
        GroupJoinRequestsActivity requests = waitForScreen(GroupJoinRequestsActivity.class);
        // The request screen gets the group's id under "group_id".
        assertEquals(chessCircle, requests.getIntent().getStringExtra("group_id"));
        View request = row("Ravi Kumar");

        // Tapping the avatar opens the asker's profile, which shows his join answer, "Mysuru".
        click(((GroupPendingInviteItemBinding) android.databinding.DataBindingUtil.getBinding(request)).avatar);
        UserProfileActivity profile = waitForScreen(UserProfileActivity.class);
        waitForText("Mysuru");
        click(profile.findViewById(R.id.acceptInvite));
        // The profile's result is handed back to the request screen after the accept, and the
        // request must then leave its list.
        returnResult(profile, requests);
        waitFor("Ravi in Chess Circle", () -> subscriber(meera, chessCircle, ravi.id) != null);
        waitFor("the request off the list", () -> !texts().stream().anyMatch(t -> t.contains("Ravi Kumar")));
    }
}
