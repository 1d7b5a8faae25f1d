/*
 * Exercises the Subgroups screen against the test server. A class-wide setup creates three topics
 * under the premium group, has the asha user join one of them and blocks the ravi user from
 * another. Each test then signs in, opens the screen through openSubgroups and drives the explore
 * tab or the joined and created topic tabs. The tab method reads one pager page's visible texts,
 * and exploreRow reaches a list row's binding so a test can press its join button. Each outcome is
 * checked both on screen and in the server's data, using helpers from GroupTestBase.
 */
package quaridor.connectlybase.ui.group;

import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import quaridor.connectlybase.databinding.ListItemExploreGroupBinding;
import quaridor.connectlybase.databinding.SubgroupsBinding;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Subgroups module (SubgroupActivity) with its explore tab
 * (GroupSearchFragment) and its joined and created tabs (GroupTopicsFragment); adding a topic is
 * the wizard's test (CreateGroupWizardTest).
 */
public class SubgroupActivityTest extends GroupTestBase {

    private static ServerUser asha;
    private static String chessCorner;
    private static String raviRuns;
    private static String quizNight;

    /**
     * The topics are made once, so every test sees the same state. Chess Corner is the topic the
     * first test joins through a join form, and Morning Runs belongs to ravi. Quiz Nights belongs
     * to asha, and ravi is blocked from it.
     */
    @BeforeClass
    public static void topics() throws Exception {
        asha = ServerUser.login(server, ASHA);
        ServerUser ravi = ServerUser.login(server, RAVI);
        chessCorner = newGroup(asha, "Chess Corner", 2, PREMIUM_GROUP_ID, true);
        raviRuns = newGroup(ravi, "Morning Runs", 1, PREMIUM_GROUP_ID, false);
        JsonObject join = new JsonObject();
        join.addProperty("groupId", raviRuns);
        // asha joins ravi's topic, so it belongs in her joined tab and not in her created tab, as
        // the last test expects.
        asha.send("POST", "groups/join", join);
        quizNight = newGroup(asha, "Quiz Nights", 1, PREMIUM_GROUP_ID, false);
        com.google.gson.JsonArray blocked = new com.google.gson.JsonArray();
        // Blocking ravi from Quiz Nights is what makes the server refuse his join in the refusal
        // test.
        blocked.add(ravi.id);
        asha.send("POST", "groups/" + quizNight + "/users/block", blocked);
    }

    /**
     * The activity that the latest openSubgroups call opened; tab reads its fragments, so
     * openSubgroups must run first.
     */
    private SubgroupActivity subgroups;

    /**
     * Signs in with the given mobile number, taps the Subgroups entry and waits for the activity,
     * then returns that screen's binding.
     */
    private SubgroupsBinding openSubgroups(String mobile) {
        signIn(mobile);
        clickText("Subgroups");
        subgroups = waitForScreen(SubgroupActivity.class);
        return binding();
    }

    /** The visible texts of one tab: the explore tab (null) or the topics tab with this flag. */
    private List<String> tab(String flag) {
        // Looks at every fragment the manager holds, not only the current page. For example,
        // tab("show_only_joined_topics") matches only a GroupTopicsFragment whose arguments carry
        // that boolean set to true, while tab(null) matches the GroupSearchFragment.
        for (android.support.v4.app.Fragment page : subgroups.getSupportFragmentManager().getFragments()) {
            boolean explore = page instanceof GroupSearchFragment && flag == null;
            boolean topics = page instanceof GroupTopicsFragment && flag != null && page.getArguments().getBoolean(flag);
            // A matching page that has no view yet is skipped. With no match, an empty list comes
            // back, so a contains check simply stays false until the page exists.
            if ((explore || topics) && page.getView() != null) {
                return visibleTexts(page.getView());
            }
        }
        return new ArrayList<>();
    }

    /**
     * row(name) finds the row that shows the name; the row's binding gives direct access to its
     * join button.
     */
    private ListItemExploreGroupBinding exploreRow(String name) {
        return android.databinding.DataBindingUtil.getBinding(row(name));
    }

    @Test
    public void exploreJoinsATopicDirectlyAndAnotherThroughItsJoinForm() throws Exception {
        SubgroupsBinding tabs = openSubgroups(RAVI);
        String ravi = userId(RAVI);

        click(exploreRow("Weekend Volunteers").joinButton);
        // Tapped while the first join is still on its way: neither tap is lost to the other.
        click(exploreRow("Chess Corner").joinButton);
        // Only one success message is awaited, but the server check below and the join form that
        // follows confirm that both taps went through.
        waitForText(app().getString(R.string.msg_join_topic_success));
        // Read on the server as the asha user, repeating until ravi is listed as a subscriber of
        // the topic.
        waitFor("Ravi in the topic", () -> subscriber(asha, VOLUNTEERS, ravi) != null);
        waitFor("the topic off the explore tab", () -> !tab(null).contains("Weekend Volunteers"));

        // Chess Corner opens a join form instead of joining at once. The form's one text field is
        // filled in and saved, and its result is handed back to the subgroups screen.
        FillGroupJoinFormActivity form = waitForScreen(FillGroupJoinFormActivity.class);
        find(form.findViewById(R.id.fieldViewContainer), EditText.class).setText("Hubli");
        click(form.findViewById(R.id.positiveButton));
        returnResult(form, subgroups);
        waitForText(app().getString(R.string.msg_join_topic_request_success));
        // The typed answer reaches the server as the join data of ravi's request.
        assertTrue(joinData(asha, chessCorner, ravi).contains("Hubli"));
        // A topic that takes requests stays listed, its request sent.
        assertTrue(tab(null).contains("Chess Corner"));
        // A fresh login as ravi reads the group as he sees it, where isRequestSend is true.
        assertTrue(group(ServerUser.login(server, RAVI), chessCorner).get("isRequestSend").getAsBoolean());
    }

    @Test
    public void searchSuggestsThenFindsTopicsAndOpensOne() {
        SubgroupsBinding tabs = openSubgroups(RAVI);
        waitForText("Chess Corner");
        // The search is a toolbar action; it must be expanded before its SearchView action view
        // can be used.
        MenuItem searchItem = tabs.toolbar.getMenu().findItem(R.id.action_search);
        searchItem.expandActionView();
        SearchView search = (SearchView) searchItem.getActionView();
        assertEquals(app().getString(R.string.hint_search_topics), String.valueOf(search.getQueryHint()));

        // A query with submit false only types the text, so results come through the suggestions
        // cursor. Submitting with true runs the search, after which the groups list holds exactly
        // one row.
        search.setQuery("chess", false);
        waitFor("a suggestion", () -> names(search.getSuggestionsAdapter().getCursor()).contains("Chess Corner"));
        search.setQuery("chess", true);
        waitFor("the search result", () -> tabs.getRoot().findViewById(R.id.groups) != null
                && ((android.support.v7.widget.RecyclerView) tabs.getRoot().findViewById(R.id.groups)).getAdapter().getItemCount() == 1);
        assertTrue(texts().contains("Chess Corner"));

        // Leaving the search brings the explored list back.
        searchItem.collapseActionView();
        // Weekend Volunteers does not match "chess", so seeing it again shows that the full list
        // is back.
        waitForText("Weekend Volunteers");

        clickText("Chess Corner");
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        // The overview opens for the tapped topic, whose id travels as the group_id extra.
        assertEquals(chessCorner, overview.getIntent().getStringExtra("group_id"));
    }

    @Test
    public void aJoinTheServerRefusesShowsItsReasonAndLeavesTheTopicListed() {
        openSubgroups(RAVI);
        click(exploreRow("Quiz Nights").joinButton);
        // The expected text is the refusal that the block from the setup produces.
        waitForText("You are blocked from this group");
        assertNull(subscriber(asha, quizNight, userId(RAVI)));
        assertTrue(tab(null).contains("Quiz Nights"));
        // The failed join is over: the next tap is sent again.
        int joins = java.util.Collections.frequency(server.log(), "POST groups/join");
        click(exploreRow("Quiz Nights").joinButton);
        waitFor("a second join sent", () -> java.util.Collections.frequency(server.log(), "POST groups/join") == joins + 1);
    }

    /**
     * Collects the name column of each suggestion row by moving the cursor to each position in
     * turn. A null cursor, before any suggestions exist, gives an empty list, so the waiting
     * condition just stays false.
     */
    private static List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            names.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        return names;
    }

    @Test
    public void theJoinedAndCreatedTabsSplitTopicsByWhoCreatedThem() {
        SubgroupsBinding tabs = openSubgroups(ASHA);
        // Morning Runs, joined in the setup, must appear only in the joined tab; Weekend
        // Volunteers must appear only in the created tab.
        waitFor("the joined tab", () -> tab("show_only_joined_topics").contains("Morning Runs"));
        assertFalse(tab("show_only_joined_topics").contains("Weekend Volunteers"));

        // This test takes page index 2 to be the created tab. The short idle gives the pager time
        // to build that page's view, because tab skips pages that have no view.
        tabs.viewPager.setCurrentItem(2);
        idle(300);
        waitFor("the created tab", () -> tab("show_only_created_topics").contains("Weekend Volunteers"));
        assertFalse(tab("show_only_created_topics").contains("Morning Runs"));
    }
}
