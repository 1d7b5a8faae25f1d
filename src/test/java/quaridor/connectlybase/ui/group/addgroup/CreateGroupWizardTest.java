/*
 * Walks through the create-group wizard as a user would: name, type with a join form, theme, and
 * then the new topic's chat. It then checks the created topic on the server and that each step
 * finishes behind it. A second test reaches the category picker from a root group's edit screen
 * and checks that the choice is saved. A third opens the name step with a category intent and
 * checks the group wording on the name and type steps. Each step is taken from waitForScreen
 * together with its data binding. returnResult is called after each child screen so that the
 * screen which opened it gets its result.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowDialog;

import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.databinding.ActivityAddGroupTypeBinding;
import quaridor.connectlybase.databinding.ActivitySelectChatThemeBinding;
import quaridor.connectlybase.databinding.AddGroupJoinFormBinding;
import quaridor.connectlybase.databinding.AddGroupNameBinding;
import quaridor.connectlybase.databinding.SubgroupsBinding;
import quaridor.connectlybase.databinding.UpdateGroupBinding;
import quaridor.connectlybase.ui.group.AddGroupJoinFormActivity;
import quaridor.connectlybase.ui.group.GroupDetailActivity;
import quaridor.connectlybase.ui.group.GroupOverviewActivity;
import quaridor.connectlybase.ui.group.GroupTestBase;
import quaridor.connectlybase.ui.group.SubgroupActivity;
import quaridor.connectlybase.ui.group.UpdateGroupActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The create-group wizard as the app starts it (the Subgroups screen's add button: name,
 * type with its join form, theme, then the new topic's chat), and the category step as the app
 * reaches it (a root group's edit screen; nothing starts the picker in create mode), and the words
 * of a root group's name and type steps, opened as the picker would open them.
 */
public class CreateGroupWizardTest extends GroupTestBase {

    @Test
    public void aTopicIsCreatedWithAJoinFormAndATheme() throws Exception {
        signIn(ASHA);
        clickText("Subgroups");
        SubgroupActivity subgroups = waitForScreen(SubgroupActivity.class);
        click(((SubgroupsBinding) binding()).addGroupButton);

        AddGroupNameActivity name = waitForScreen(AddGroupNameActivity.class);
        AddGroupNameBinding nameStep = binding();
        // "Ph" has two characters, below the minimum of 3 passed to the message, so saving must
        // show the min-limit error and keep the step open.
        nameStep.descriptionInput.setText("Ph");
        click(nameStep.saveButton);
        waitForText(app().getString(R.string.msg_topic_name_min_limit, 3));
        nameStep.descriptionInput.setText("Photo Walks");
        // The description box is found by its label text rather than through the binding.
        input(app().getString(R.string.title_topic_desc)).setText("Walks with a camera");
        click(nameStep.saveButton);

        AddGroupTypeActivity type = waitForScreen(AddGroupTypeActivity.class);
        ActivityAddGroupTypeBinding typeStep = binding();
        // Both labels are tapped in this order, and afterwards radioOne alone must be checked.
        click(typeStep.labelTypeDescription);
        click(typeStep.labelTypeName);
        assertTrue(typeStep.radioOne.isChecked() && !typeStep.radioTwo.isChecked() && !typeStep.radioThree.isChecked());
        // With the join-form box checked, the invite button opens the join-form editor.
        typeStep.joinFormCheckBox.setChecked(true);
        click(typeStep.inviteButton);

        AddGroupJoinFormActivity joinForm = waitForScreen(AddGroupJoinFormActivity.class);
        AddGroupJoinFormBinding form = binding();
        // the heading and its explanatory line, each whole in the toolbar
        for (int line : new int[] {R.string.title_group_join_form, R.string.hint_group_join_form}) {
            String text = app().getString(line);
            assertWhole(find(form.toolbar, TextView.class, t -> text.equals(t.getText().toString())), form.toolbar);
        }
        // The first kind of field is picked from the list. The dialog that follows names the field
        // and marks it required through its checkbox, and both come back from the server as
        // customFieldName and isRequired.
        click(form.addField);
        clickListRow(listRows().get(0));
        Dialog field = ShadowDialog.getLatestDialog();
        find(field.getWindow().getDecorView(), EditText.class).setText("Camera model");
        find(field.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForText("Camera model");
        // Saving through the menu and returning the result hands the finished form back to the
        // type step.
        menu(R.id.action_save);
        returnResult(joinForm, type);

        // A limit of 1 must be refused, with the error shown on the limit layout. 50 is accepted
        // and is later read back as maxMembersCount.
        typeStep.memberLimitInput.setText("1");
        click(typeStep.saveButton);
        assertEquals(app().getString(R.string.msg_invalid_group_member_limit), String.valueOf(typeStep.memberLimitLayout.getError()));
        typeStep.memberLimitInput.setText("50");
        click(typeStep.saveButton);

        SelectChatThemeActivity themes = waitForScreen(SelectChatThemeActivity.class);
        // Picking Night opens its preview, whose button chooses the theme; the server later
        // reports it as theme-dark.
        clickText("Night");
        ChatThemePreviewActivity preview = waitForScreen(ChatThemePreviewActivity.class);
        click(preview.binding.themeButton);
        returnResult(preview, themes);
        click(((ActivitySelectChatThemeBinding) binding()).confirmButton);

        GroupDetailActivity chat = waitForScreen(GroupDetailActivity.class);
        waitForText("Photo Walks");
        ServerUser asha = ServerUser.login(server, ASHA);
        // Scans asha's own groups by name and loads the full record of the matching one, which the
        // checks below read.
        JsonObject created = null;
        for (JsonElement group : asha.get("groups/myGroups").getAsJsonArray()) {
            if ("Photo Walks".equals(group.getAsJsonObject().get("name").getAsString())) {
                created = group(asha, group.getAsJsonObject().get("id").getAsString());
            }
        }
        // The new topic must sit under the premium group and carry the description, type 3, the
        // limit of 50, the theme and the single join-form field as entered.
        assertEquals(PREMIUM_GROUP_ID, created.get("parentId").getAsString());
        assertEquals("Walks with a camera", created.get("groupDescription").getAsString());
        assertEquals(3, created.get("type").getAsInt());
        assertEquals(50, created.get("maxMembersCount").getAsInt());
        assertEquals("theme-dark", created.get("themeId").getAsString());
        JsonObject formField = created.getAsJsonObject("joinForm").getAsJsonArray("fields").get(0).getAsJsonObject();
        assertEquals("Camera model", formField.get("customFieldName").getAsString());
        assertTrue(formField.get("isRequired").getAsBoolean());
        // The chat screen must be open for the new topic's id.
        assertEquals(created.get("id").getAsString(), chat.getIntent().getStringExtra("group_id"));

        // Each step closes behind the new topic.
        returnResult(themes, type);
        assertTrue(type.isFinishing());
        returnResult(type, name);
        assertTrue(name.isFinishing());
        // The Subgroups screen stays open, so the user lands back on it once the wizard is done.
        assertFalse(subgroups.isFinishing());
    }

    @Test
    public void aRootGroupsCategoryIsPickedFromItsEditScreen() throws Exception {
        // MEERA joins the premium group and is admitted, then opens BOOK_CLUB's overview directly
        // through an intent carrying group_id.
        ServerUser meera = ServerUser.login(server, MEERA);
        com.google.gson.JsonObject join = new com.google.gson.JsonObject();
        join.addProperty("groupId", PREMIUM_GROUP_ID);
        meera.send("POST", "groups/join", join);
        admit(MEERA);
        signIn(MEERA);
        open(new android.content.Intent(app(), GroupOverviewActivity.class).putExtra("group_id", BOOK_CLUB));
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        waitForText("Neighbourhood Book Club");
        // The edit action opens UpdateGroupActivity, where tapping layoutCategory opens the
        // category picker.
        menu(R.id.action_edit);
        UpdateGroupActivity edit = waitForScreen(UpdateGroupActivity.class);
        UpdateGroupBinding form = binding();
        click(form.layoutCategory);

        SelectGroupCategoryActivity categories = waitForScreen(SelectGroupCategoryActivity.class);
        // The label is looked up for category value 3 through BasicGroup, so the test follows
        // whatever name the app gives that value.
        String sports = quaridor.connectlybase.data.api.model.BasicGroup.getCategoryName(app(), 3);
        clickText(sports);
        menu(R.id.action_save);
        returnResult(categories, edit);
        assertEquals(sports, form.categoryLabel.getText().toString());
        // There are two saves. The picker's save returns the choice to the edit form, whose label
        // then shows it. The edit form's own save sends it, after which the server's category
        // reads 3.
        menu(R.id.action_save);
        waitFor("the category on the server", () -> group(meera, BOOK_CLUB).get("category").getAsInt() == 3);
        returnResult(edit, overview);
        // Once the edit screen's result is delivered, the overview's own result code must be 106.
        assertEquals(106, shadowOf(overview).getResultCode());
    }

    @Test
    public void aRootGroupsWizardShowsGroupWords() throws Exception {
        signIn(ASHA);
        // createIntentForCategory with 3 opens the name step for a root group instead of a topic.
        open(AddGroupNameActivity.createIntentForCategory(app(), 3));
        waitForScreen(AddGroupNameActivity.class);
        // the name box is a bare EditText whose hint a topic's code replaces
        String groupName = app().getString(R.string.hint_group_name);
        // Matches only a box that is shown and whose hint is the group-name string. If none
        // matches, the failure message lists the screen's texts.
        EditText nameBox = find(screen.getWindow().getDecorView(), EditText.class,
                box -> box.isShown() && groupName.equals(String.valueOf(box.getHint())));
        assertTrue("a box labelled " + groupName + " on " + texts(), nameBox != null);
        nameBox.setText("Book Lovers");
        input(app().getString(R.string.hint_group_description)).setText("We read together");
        click(((AddGroupNameBinding) binding()).saveButton);

        AddGroupTypeActivity type = waitForScreen(AddGroupTypeActivity.class);
        // The group typed so far reaches the type step as a Parceler-wrapped extra_group extra.
        // Unwrapping it shows that the name and description were carried over.
        Group group = Parcels.unwrap(type.getIntent().getParcelableExtra("extra_group"));
        assertEquals("Book Lovers", group.getName());
        assertEquals("We read together", group.getGroupDescription());
        ActivityAddGroupTypeBinding typeStep = binding();
        // Each label must show the root-group wording and be visible.
        assertEquals(app().getString(R.string.public_group_hint), typeStep.labelPrivacy.getText().toString());
        assertEquals(app().getString(R.string.private_topic_hint), typeStep.labelTypeDescription.getText().toString());
        assertEquals(app().getString(R.string.hidden_topic_hint), typeStep.labelTypeName.getText().toString());
        assertEquals(app().getString(R.string.hint_group_join_form), typeStep.labelMemberLimit.getText().toString());
        assertTrue(typeStep.labelPrivacy.isShown() && typeStep.labelTypeDescription.isShown()
                && typeStep.labelTypeName.isShown() && typeStep.labelMemberLimit.isShown());
        // Looks up the member-limit box by its hint as well.
        box(app().getString(R.string.hint_topic_member_limit));
    }
}
