/*
 * Tests the group overview and its edit screen against the shared test server. Class setup creates
 * Chess Circle owned by Meera and Book Swap owned by Asha, and has Ravi join Volunteers. Tests
 * reach the overview by a referral link, the home header, a direct intent or the Subgroups tabs.
 * Each flow checks both the screen and the server: join-form data, group fields after editing,
 * Ravi's subscription after leaving, and the topic's absence after dissolving, plus the result
 * code the overview sets for its caller.
 */
package quaridor.connectlybase.ui.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quaridor.premiumapp.home.MainActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.BeforeClass;
import org.junit.Test;

import quaridor.connectlybase.databinding.GroupOverviewBinding;
import quaridor.connectlybase.databinding.SubgroupsBinding;
import quaridor.connectlybase.databinding.UpdateGroupBinding;
import quaridor.referboss.Candidate;
import quaridor.referboss.ReferBoss;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group overview (GroupOverviewActivity) with its edit screen (UpdateGroupActivity). */
public class GroupOverviewActivityTest extends GroupTestBase {

    private static ServerUser asha;
    private static ServerUser meera;
    private static ServerUser ravi;
    private static String chessCircle;
    private static String bookSwap;

    @BeforeClass
    public static void groups() throws Exception {
        asha = ServerUser.login(server, ASHA);
        meera = ServerUser.login(server, MEERA);
        ravi = ServerUser.login(server, RAVI);
        chessCircle = newGroup(meera, "Chess Circle", 2, null, true);
        bookSwap = newGroup(asha, "Book Swap", 1, PREMIUM_GROUP_ID, false);
        JsonObject join = new JsonObject();
        join.addProperty("groupId", VOLUNTEERS);
        // Ravi joins here so that the leave test has a topic to leave.
        ravi.send("POST", "groups/join", join);
    }

    @Test
    public void aSharedGroupIsAskedToJoinThroughItsJoinForm() {
        signIn(RAVI);
        // The link is built from two candidates, 11 paired with the group's id and 12 with Meera's
        // id; toBlocking().single() waits for the one link emitted.
        String link = ReferBoss.refer(server.apiUrl() + "share", new Candidate(11, chessCircle), new Candidate(12, meera.id))
                .toBlocking().single();
        open(new Intent(app(), MainActivity.class).setData(Uri.parse(link)));
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        GroupOverviewBinding page = binding();
        waitForText("Chess Circle");
        // Ravi is not a member, so no leave action is shown.
        assertFalse(texts().contains(app().getString(R.string.group_leave)));

        click(page.joinButton);
        FillGroupJoinFormActivity form = waitForScreen(FillGroupJoinFormActivity.class);
        assertEquals("Chess Circle", ((android.widget.TextView) form.findViewById(R.id.groupName)).getText().toString());
        // The required field holds the form back while empty.
        click(form.findViewById(R.id.positiveButton));
        assertFalse(form.isFinishing());
        // The answer goes into the first EditText of the form's field container.
        find(form.findViewById(R.id.fieldViewContainer), EditText.class).setText("Pune");
        click(form.findViewById(R.id.positiveButton));
        returnResult(form, overview);

        waitForText(app().getString(R.string.msg_join_request_success));
        assertFalse(page.joinButton.isShown());
        // After the request, the overview hides the join button and sets result code 105; the join
        // data seen from Meera's side must hold Ravi's answer.
        assertEquals(105, shadowOf(overview).getResultCode());
        assertTrue(joinData(meera, chessCircle, ravi.id).contains("Pune"));
    }

    @Test
    public void thePremiumGroupFromTheHomeHeaderCanNeitherBeLeftNorDissolved() {
        MainActivity home = signIn(ASHA);
        waitForText("Feed");
        // The first RecyclerView in the home window holds the header; scrolling to 0 and idling
        // makes child 0 the bound title row.
        android.support.v7.widget.RecyclerView grid = find(home.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        grid.scrollToPosition(0);
        idle(0);
        click(((com.quaridor.premiumapp.databinding.LayoutHomeTitleBinding)
                android.databinding.DataBindingUtil.getBinding(grid.getChildAt(0))).titleContainer);
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        GroupOverviewBinding page = binding();
        waitFor("the group", () -> overview.group != null);
        idle(300);

        // For the premium group, leaving and starting a chat are hidden and editing is offered,
        // but dissolving is not.
        assertFalse(page.leaveGroupContainer.isShown());
        assertFalse(page.startChatContainer.isShown());
        assertTrue(page.toolbar.getMenu().findItem(R.id.action_edit).isVisible());
        assertFalse(page.toolbar.getMenu().findItem(R.id.dissolve_group).isVisible());

        click(page.membersContainer);
        GroupSubscriberActivity members = waitForScreen(GroupSubscriberActivity.class);
        // The members screen receives the group id as "extra_group_id".
        assertEquals(PREMIUM_GROUP_ID, members.getIntent().getStringExtra("extra_group_id"));
    }

    @Test
    public void theEditScreenOfARootGroupLabelsItsBoxes() throws Exception {
        String garden = newGroup(asha, "Garden Club", 2, null, false);
        signIn(ASHA);
        open(new Intent(app(), GroupOverviewActivity.class).putExtra("group_id", garden));
        waitForText("Garden Club");
        menu(R.id.action_edit);
        waitForScreen(UpdateGroupActivity.class);
        // The boxes are read back by their hint labels: the name, a description equal to the name
        // followed by " of the town", and a member limit of 10000.
        assertEquals("Garden Club", input(app().getString(R.string.hint_group_name)).getText().toString());
        assertEquals("Garden Club of the town", input(app().getString(R.string.hint_group_description)).getText().toString());
        assertEquals("10000", input(app().getString(R.string.hint_topic_member_limit)).getText().toString());
    }

    @Test
    public void aMemberLeavesATopicFromTheSubgroupsHeJoined() {
        signIn(RAVI);
        clickText("Subgroups");
        waitForScreen(SubgroupActivity.class);
        SubgroupsBinding tabs = binding();
        // Weekend Volunteers is clicked on the pager's page 1; idle(300) lets the page settle
        // first.
        tabs.viewPager.setCurrentItem(1);
        idle(300);
        clickText("Weekend Volunteers");
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        waitForText("Weekend Volunteers");

        clickText(app().getString(R.string.start_chat));
        GroupDetailActivity chat = waitForScreen(GroupDetailActivity.class);
        assertEquals(VOLUNTEERS, chat.getIntent().getStringExtra("group_id"));
        // The chat is finished and its result returned, so the overview becomes the current screen
        // again.
        chat.finish();
        returnResult(chat, overview);

        clickText(app().getString(R.string.topic_leave));
        waitForText(app().getString(R.string.msg_confirmation_leave_topic, "Weekend Volunteers"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the overview to close", overview::isFinishing);
        // Leaving closes the overview with result code 107 and removes Ravi from the topic's
        // subscribers on the server.
        assertEquals(107, shadowOf(overview).getResultCode());
        assertNull(subscriber(asha, VOLUNTEERS, ravi.id));
    }

    @Test
    public void anAdminEditsATopicAndThenDissolvesIt() {
        signIn(ASHA);
        clickText("Subgroups");
        waitForScreen(SubgroupActivity.class);
        SubgroupsBinding tabs = binding();
        tabs.viewPager.setCurrentItem(2);
        idle(300);
        clickText("Book Swap");
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        waitFor("the group", () -> overview.group != null);

        // The only admin may not leave.
        click(((GroupOverviewBinding) binding()).leaveGroupContainer);
        // Asha is the topic's only admin, so leaving is refused with a message.
        waitForText(app().getString(R.string.msg_another_admin_required));

        menu(R.id.action_edit);
        UpdateGroupActivity edit = waitForScreen(UpdateGroupActivity.class);
        UpdateGroupBinding form = binding();
        click(form.layoutDetails);
        String name = app().getString(R.string.title_topic_name);
        String description = app().getString(R.string.title_topic_desc);
        String limit = app().getString(R.string.hint_topic_member_limit);
        assertEquals("Book Swap", input(name).getText().toString());
        assertEquals("Book Swap of the town", input(description).getText().toString());
        // Choosing private is what later reads back from the server as type 2.
        clickText(app().getString(R.string.text_private));
        // "Bo" is two characters, below the minimum of 3 that the error message is formatted with,
        // so save must keep the screen open.
        type(name, "Bo");
        menu(R.id.action_save);
        assertFalse(edit.isFinishing());
        assertEquals(app().getString(R.string.msg_topic_name_min_limit, 3), String.valueOf(box(name).getError()));
        type(name, "Book Swap Meet");
        type(description, "Books traded on Sundays");
        type(limit, "40");
        menu(R.id.action_save);
        // The edit screen's result is handed to the overview, which must end up with code 106 and
        // show the new name.
        returnResult(edit, overview);
        waitFor("the new name on the server", () -> "Book Swap Meet".equals(group(asha, bookSwap).get("name").getAsString()));
        assertEquals("Books traded on Sundays", group(asha, bookSwap).get("groupDescription").getAsString());
        assertEquals(40, group(asha, bookSwap).get("maxMembersCount").getAsInt());
        assertEquals(2, group(asha, bookSwap).get("type").getAsInt());
        waitForText("Book Swap Meet");
        assertEquals(106, shadowOf(overview).getResultCode());

        menu(R.id.dissolve_group);
        waitForText(app().getString(R.string.msg_confirmation_dissolve_topic));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the overview to close", overview::isFinishing);
        // Dissolving closes the overview with result code 108.
        assertEquals(108, shadowOf(overview).getResultCode());
        try {
            asha.get("groups/" + bookSwap);
            // The AssertionError is thrown outside the catch for IOException, so it escapes if the
            // fetch succeeds; the test passes only when fetching the dissolved topic throws
            // IOException.
            throw new AssertionError("the topic is still on the server");
        } catch (java.io.IOException gone) {
            // dissolved
        }
    }

    /**
     * The box is clicked before its text is set, as a user would focus it first.
     */
    private void type(String label, String text) {
        EditText input = input(label);
        click(input);
        input.setText(text);
    }
}
