/*
 * Drives the app end to end under Robolectric against the test server. The first test has an admin
 * add two required fields in the join form editor. A new member then fills every editor on the
 * join form, uploads images, sends the join data, asks to join and is admitted, and the stored
 * values are read back through the admin's own server session to check the JSON shape of each one.
 * The second test puts join data on the server through the API, opens it from the profile screen,
 * checks that each editor shows it, changes one value and checks that the rest come back
 * unchanged. The shared screen field is repointed, by turned and by the test, whenever a different
 * activity must be addressed.
 */
package quaridor.customformfield.field;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.quaridor.premiumapp.databinding.LayoutHomeTitleBinding;
import com.quaridor.premiumapp.home.MainActivity;
import com.quaridor.premiumapp.home.PremiumGroupLoadActivity;

import quaridor.connectlybase.databinding.ActivityFillGroupJoinFormBinding;
import quaridor.connectlybase.databinding.AddGroupJoinFormBinding;
import quaridor.connectlybase.databinding.UpdateGroupBinding;
import quaridor.connectlybase.databinding.UpdateProfileBinding;
import quaridor.connectlybase.databinding.UserProfileBinding;
import quaridor.connectlybase.ui.group.AddGroupJoinFormActivity;
import quaridor.connectlybase.ui.group.FillGroupJoinFormActivity;
import quaridor.connectlybase.ui.group.GroupOverviewActivity;
import quaridor.connectlybase.ui.group.UpdateGroupActivity;
import quaridor.connectlybase.ui.user.ProfileUpdateActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.customformfield.FormTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editors FieldViewCreator builds (and their image uploads), on the premium group's
 * join form (seed.json: one field of every editable type, and the fields its admin adds in the app's
 * join form editor) as a new user fills it from the profile screen before asking to join.
 */
public class EditableFieldsTest extends FormTest {

    @Test
    public void everyEditorOfTheJoinFormReachesTheServer() throws Exception {
        // The admin adds a required picture field and a required text field in the app's editor.
        MainActivity home = signIn("9000000001");
        // The home feed has to show before its list is searched, or the list may not have its rows
        // yet.
        waitForText("Feed");
        RecyclerView grid = find(home.getWindow().getDecorView(), RecyclerView.class);
        // The group's title row sits at position 0, so the list is scrolled there and given an
        // idle pass so that the row is laid out and child 0 carries its binding.
        grid.scrollToPosition(0);
        idle(0);
        click(((LayoutHomeTitleBinding) DataBindingUtil.getBinding(grid.getChildAt(0))).titleContainer);
        waitForScreen(GroupOverviewActivity.class);
        waitForText("Premium Members");
        // The edit menu item of the group overview leads to the group update screen, and its save
        // button leads on to the join form editor.
        shadowOf(screen).clickMenuItem(R.id.action_edit);
        UpdateGroupActivity edit = waitForScreen(UpdateGroupActivity.class);
        click(((UpdateGroupBinding) binding()).saveButton);
        AddGroupJoinFormActivity editor = waitForScreen(AddGroupJoinFormActivity.class);
        // The first call passes a minimum of 1 and a maximum of 3 images for the picture field.
        // The text field in the next call takes no counts.
        addRequiredField(13, "Stall photos", "1", "3");
        addRequiredField(0, "Stall name");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // The editor has to be gone and the update screen in front again before the update
        // screen's own save item is clicked.
        returnTo(edit, editor);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The update screen finishing is taken as the sign that the edited join form reached the
        // server.
        waitFor("the join form saved", edit::isFinishing);
        // Logout is a view of the home screen, so screen is pointed back at it before the click
        // and the confirmation dialog.
        screen = home;
        click(home.findViewById(R.id.logout));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // A number that has not signed up before lands on the profile update screen, and its edit
        // button opens the join form to fill.
        login("9811200001");
        ProfileUpdateActivity profile = waitForScreen(ProfileUpdateActivity.class);
        click(((UpdateProfileBinding) binding()).editProfileButton);
        FillGroupJoinFormActivity joinForm = waitForScreen(FillGroupJoinFormActivity.class);
        // the team checked in a picker left open while the phone is turned goes to the screen made again
        // (the next turn makes the screen again, so the team is picked anew below)
        click(text(field(((ActivityFillGroupJoinFormBinding) binding()).fieldViewContainer, "Team"), R.id.textValue));
        // The dialog is left open across the turn. Its positive button is then pressed on the
        // dialog of the screen made again, so the test checks that the checked item survived the
        // recreation.
        openDialog();
        clickText("Outreach");
        joinForm = turned(joinForm);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Outreach", text(field(((ActivityFillGroupJoinFormBinding) binding()).fieldViewContainer, "Team"), R.id.textValue).getText().toString());
        // the interests checked in a picker left open while the phone is turned go to the screen made again
        click(text(field(((ActivityFillGroupJoinFormBinding) binding()).fieldViewContainer, "Interests"), R.id.textValue));
        // Positions 0 and 2 are checked. The field then reads "Reading + 1 more", and the server
        // later holds ["i1","i3"].
        ListView interests = ((AlertDialog) openDialog()).getListView();
        interests.performItemClick(null, 0, 0);
        interests.performItemClick(null, 2, 2);
        joinForm = turned(joinForm);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The container is read from the binding again only after the last turn, because the
        // earlier container belongs to a screen that no longer exists.
        ViewGroup form = ((ActivityFillGroupJoinFormBinding) binding()).fieldViewContainer;
        assertEquals("Reading + 1 more", text(field(form, "Interests"), R.id.textValue).getText().toString());

        find(field(form, "City"), EditText.class).setText("Pune");
        // Spinner position 1 of Membership arrives on the server as "l2".
        find(field(form, "Membership"), Spinner.class).setSelection(1);
        find(field(form, "Age"), EditText.class).setText("42");
        find(field(form, "About me"), EditText.class).setText("Walks and tea");
        click(text(field(form, "Member since"), R.id.dateValue));
        pick(2020, Calendar.MAY, 17, 0, 0);
        click(text(field(form, "Last visit"), R.id.dateValue));
        pick(2021, Calendar.MARCH, 9, 18, 45);
        click(text(field(form, "Best time to call"), R.id.dateValue));
        // Only the time of this field is used: the zeros for year, month and day are ignored by
        // the check, which reads back hour 7 and minute 30.
        pick(0, 0, 0, 7, 30);
        // Calendar.NOVEMBER is 10, so the month spinner's position is the same number as
        // Calendar's month index, and cf8 is later compared with it.
        find(field(form, "Birth month"), Spinner.class).setSelection(Calendar.NOVEMBER);
        // Month position Calendar.MARCH (2) with year 2015 is expected back as
        // {"month":2,"year":2015}.
        find(field(form, "Graduation"), Spinner.class).setSelection(Calendar.MARCH);
        find(field(form, "Graduation"), EditText.class).setText("2015");
        find(field(form, "Year of joining"), EditText.class).setText("2012");
        // Volunteer position 1 is expected back as false. The second test loads true and expects
        // position 0.
        find(field(form, "Volunteer"), Spinner.class).setSelection(1);
        find(field(form, "Stall name"), EditText.class).setText("Nisha's Chaat");

        click(text(field(form, "Team"), R.id.textValue));
        openDialog();
        clickText("Operations");
        clickText("Events");
        clickText("Logistics");
        clickText("Outreach");
        // The dialog is fetched again after the clicks so that the state of its checkboxes is read
        // as it stands now.
        View team = openDialog().getWindow().getDecorView();
        assertTrue("a branch whose items are all checked is checked", find(team, CheckBox.class, box -> box.getText().toString().equals("Operations")).isChecked());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        click(find(field(form, "Photos"), android.widget.Button.class));
        pickImage("photo1.png");
        // Both conditions are needed: the server saw the upload, and the image list took the
        // returned file.
        waitFor("the photo uploaded", () -> server.log().contains("POST uploadAttachment")
                && ((RecyclerView) field(form, "Photos").findViewById(R.id.images)).getAdapter().getItemCount() == 1);

        // The list is held once outside the loop. Two picks must leave two images, which stays
        // within the field's maximum of 3.
        RecyclerView stallPhotos = field(form, "Stall photos").findViewById(R.id.images);
        for (String photo : new String[]{"stall1.png", "stall2.png"}) {
            click(find(field(form, "Stall photos"), android.widget.Button.class));
            pickImage(photo);
        }
        waitFor("the stall photos uploaded", () -> stallPhotos.getAdapter().getItemCount() == 2);

        // Submitting closes the join form back to the profile screen. The PUT of joindata in the
        // server log shows the values were sent.
        click(((ActivityFillGroupJoinFormBinding) binding()).positiveButton);
        returnTo(profile, joinForm);
        waitFor("the join data sent", () -> server.log().contains("PUT groups/" + PREMIUM_GROUP_ID + "/joindata"));

        // After the profile is saved, the premium group's screen offers the join request.
        // Admitting it and tapping the acceptance notification bring the member to the home
        // screen.
        saveProfile("Nisha Jain");
        waitForScreen(PremiumGroupLoadActivity.class);
        waitForText("Request to join");
        clickText("Request to join");
        waitForText("You requested to join just now");
        admit("9811200001");
        tapNotification("Your request was accepted");
        waitForScreen(MainActivity.class);

        // The stored answers are read straight from the server with the admin's session, not from
        // the app, so what is checked is what actually persisted.
        ServerUser admin = ServerUser.login(server, "9000000001");
        Map<String, JsonElement> values = values(admin.get("groups/" + PREMIUM_GROUP_ID + "/subscribers/"
                + userId("9811200001") + "/joindataV2"));
        assertEquals("Pune", values.get("cf1").getAsString());
        assertEquals("l2", values.get("cf2").getAsString());
        assertEquals(42, values.get("cf3").getAsLong());
        // The text area's value is an object, and its text sits under htmlText.
        assertEquals("Walks and tea", values.get("cf4").getAsJsonObject().get("htmlText").getAsString());
        assertDay(values.get("cf5"), 2020, Calendar.MAY, 17);
        Calendar lastVisit = assertDay(values.get("cf6"), 2021, Calendar.MARCH, 9);
        assertEquals(18, lastVisit.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, lastVisit.get(Calendar.MINUTE));
        Calendar bestTime = calendar(values.get("cf7"));
        assertEquals(7, bestTime.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, bestTime.get(Calendar.MINUTE));
        assertEquals(Calendar.NOVEMBER, values.get("cf8").getAsInt());
        // sorted rebuilds the object with month before year, so the comparison does not depend on
        // the order of the keys from the server.
        assertEquals("{\"month\":2,\"year\":2015}", sorted(values.get("cf9")));
        // A year-only field keeps just the year key: {"year":2012}.
        assertEquals("{\"year\":2012}", values.get("cf10").toString());
        assertFalse(values.get("cf11").getAsBoolean());
        assertEquals("[\"i1\",\"i3\"]", values.get("cf12").toString());
        // only the leaves are kept, in the tree's order
        assertEquals("[\"t11\",\"t12\",\"t2\"]", values.get("cf13").toString());
        assertEquals(1, values.get("cf14").getAsJsonArray().size());
        // The image value is the URL served from the local test server's files path for the
        // uploaded name.
        assertTrue(values.get("cf14").toString(), values.get("cf14").getAsJsonArray().get(0).getAsString()
                .matches("http://127\\.0\\.0\\.1:\\d+/files/.*photo1\\.png"));
        // the fields made in the editor keep their answers through the join request
        assertEquals("Nisha's Chaat", values.get("Stall name").getAsString());
        // Fields added in the editor have no cfN id known to the test, so they are looked up by
        // name. The regex also pins the images to their upload order, stall1 then stall2.
        assertTrue(values.get("Stall photos").toString(), values.get("Stall photos").toString().matches(
                "\\[\"http://127\\.0\\.0\\.1:\\d+/files/[^\"]*stall1\\.png\",\"http://127\\.0\\.0\\.1:\\d+/files/[^\"]*stall2\\.png\"]"));
    }

    /**
     * In the join form editor: adds a required field of the type at this place of the type list,
     * with the fewest and most images of an images field.
     */
    private void addRequiredField(int type, String name, String... counts) {
        // The list's positions follow the type list of the editor's dialog, and type is the
        // position clicked. A second dialog then asks for the field's details.
        click(((AddGroupJoinFormBinding) binding()).addField);
        ((AlertDialog) openDialog()).getListView().performItemClick(null, type, type);
        View dialog = openDialog().getWindow().getDecorView();
        EditText nameInput = find(dialog, EditText.class);
        nameInput.setText(name);
        for (int i = 0; i < counts.length; i++) {
            ((EditText) ((ViewGroup) nameInput.getParent()).getChildAt(1 + i)).setText(counts[i]);
        }
        // The single checkbox in the details dialog is checked, which the class's own comment
        // gives as making the field required.
        find(dialog, CheckBox.class).setChecked(true);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** The join data given before opens in the editors from "My profile" and goes back edited. */
    @Test
    public void myProfileEditsTheJoinDataGivenBefore() throws Exception {
        // The member's join data is written through the server API before the app is opened, so
        // the form starts out filled.
        ServerUser ravi = ServerUser.login(server, "9000000002");
        JsonObject given = ravi.get("groups/" + PREMIUM_GROUP_ID + "/joinform").getAsJsonObject();
        // Each pair holds a field id and its value as JSON text. The first PUT below carries these
        // values, which is why the wait later counts two PUTs.
        String[][] values = {{"cf1", "\"Pune\""}, {"cf2", "\"l2\""}, {"cf3", "42"}, {"cf4", "{\"htmlText\":\"Walks\"}"},
                {"cf5", String.valueOf(new GregorianCalendar(2020, Calendar.MAY, 17, 10, 0).getTimeInMillis())},
                {"cf8", "10"}, {"cf9", "{\"month\":2,\"year\":2015}"}, {"cf10", "{\"year\":2012}"}, {"cf11", "true"},
                {"cf12", "[\"i1\",\"i3\"]"}, {"cf13", "[\"t11\",\"t2\"]"}, {"cf14", "[\"" + server.apiUrl() + "files/p.png\"]"}};
        for (String[] value : values) {
            for (JsonElement field : given.getAsJsonArray("fields")) {
                if (value[0].equals(field.getAsJsonObject().get("customFieldId").getAsString())) {
                    // A value whose id matches no field in the fetched form is not added.
                    field.getAsJsonObject().add("customFieldValue", new JsonParser().parse(value[1]));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("joinFormData", given);
        // The form is sent back whole, wrapped under joinFormData, as the body of the joindata
        // PUT.
        ravi.send("PUT", "groups/" + PREMIUM_GROUP_ID + "/joindata", body);

        signIn("9000000002");
        clickText("My profile");
        UserProfileActivity profile = waitForScreen(UserProfileActivity.class);
        // The join data loads after the profile screen opens, and its edit layout is clicked only
        // once the group profile has child views.
        waitFor("the join data", () -> ((UserProfileBinding) binding()).groupProfileContainer.getChildCount() > 0);
        click(((UserProfileBinding) binding()).editGroupProfileLayout);
        FillGroupJoinFormActivity joinForm = waitForScreen(FillGroupJoinFormActivity.class);
        ViewGroup form = ((ActivityFillGroupJoinFormBinding) binding()).fieldViewContainer;

        assertEquals("Pune", find(field(form, "City"), EditText.class).getText().toString());
        assertEquals(1, find(field(form, "Membership"), Spinner.class).getSelectedItemPosition());
        assertEquals("42", find(field(form, "Age"), EditText.class).getText().toString());
        assertEquals("Walks", find(field(form, "About me"), EditText.class).getText().toString());
        assertEquals("17 May, 2020", text(field(form, "Member since"), R.id.dateValue).getText().toString());
        assertEquals(Calendar.NOVEMBER, find(field(form, "Birth month"), Spinner.class).getSelectedItemPosition());
        assertEquals(Calendar.MARCH, find(field(form, "Graduation"), Spinner.class).getSelectedItemPosition());
        assertEquals("2015", find(field(form, "Graduation"), EditText.class).getText().toString());
        assertEquals("2012", find(field(form, "Year of joining"), EditText.class).getText().toString());
        // cf11 true shows as Volunteer position 0, the reverse of the first test, where position 1
        // came back false.
        assertEquals(0, find(field(form, "Volunteer"), Spinner.class).getSelectedItemPosition());
        assertEquals("Reading + 1 more", text(field(form, "Interests"), R.id.textValue).getText().toString());
        assertEquals("Events + 1 more", text(field(form, "Team"), R.id.textValue).getText().toString());
        assertEquals(1, ((RecyclerView) field(form, "Photos").findViewById(R.id.images)).getAdapter().getItemCount());

        find(field(form, "City"), EditText.class).setText("Mumbai");
        click(((ActivityFillGroupJoinFormBinding) binding()).positiveButton);
        returnTo(profile, joinForm);
        // The test's own PUT was the first, so a second PUT of joindata in the log is the app's.
        waitFor("the join data sent again", () -> server.log().stream()
                .filter(line -> line.equals("PUT groups/" + PREMIUM_GROUP_ID + "/joindata")).count() == 2);
        Map<String, JsonElement> sent = values(ravi.get("groups/" + PREMIUM_GROUP_ID + "/subscribers/"
                + userId("9000000002") + "/joindataV2"));
        assertEquals("Mumbai", sent.get("cf1").getAsString());
        for (String[] value : values) {
            // cf1 was changed to Mumbai and is checked above. cf4 is left out of the comparison,
            // and every other seeded value must come back equal as JSON.
            if (!value[0].equals("cf1") && !value[0].equals("cf4")) {
                assertEquals(value[0], new JsonParser().parse(value[1]), sent.get(value[0]));
            }
        }
    }

    /** The values of a CustomFormV2 by field id and by field name. */
    /** The screen made again, as when the phone is turned, now in front. */
    private FillGroupJoinFormActivity turned(FillGroupJoinFormActivity joinForm) {
        // recreate destroys this activity and builds a new one, as on rotation. The idle pass lets
        // that finish before the new instance is read.
        joinForm.recreate();
        idle(0);
        // The new instance is read from the controller field of the old activity's Robolectric
        // shadow, through ReflectionHelpers.
        FillGroupJoinFormActivity again = (FillGroupJoinFormActivity)
                ReflectionHelpers.<ActivityController<?>>getField(shadowOf(joinForm), "controller").get();
        // The screen made again is put in screen, so the test's following steps address it and not
        // the destroyed one.
        screen = again;
        return again;
    }

    /**
     * Each field is entered twice, by id and by name. A later field with the same key overwrites
     * an earlier one.
     */
    private static Map<String, JsonElement> values(JsonElement form) {
        Map<String, JsonElement> values = new HashMap<>();
        for (JsonElement field : form.getAsJsonObject().getAsJsonArray("fields")) {
            JsonObject object = field.getAsJsonObject();
            values.put(object.get("customFieldId").getAsString(), object.get("customFieldValue"));
            values.put(object.get("customFieldName").getAsString(), object.get("customFieldValue"));
        }
        return values;
    }

    /**
     * Missing keys would show as null in the string. Example: {"year":2015,"month":2} becomes
     * {"month":2,"year":2015}.
     */
    private static String sorted(JsonElement map) {
        JsonObject object = map.getAsJsonObject();
        return "{\"month\":" + object.get("month") + ",\"year\":" + object.get("year") + "}";
    }

    /**
     * Reads the value as epoch milliseconds in the JVM's default time zone, the zone the dates
     * were picked in.
     */
    private static Calendar calendar(JsonElement millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis.getAsLong());
        return calendar;
    }

    /**
     * Returns the calendar so that a caller can go on to check the hour and minute, as it does for
     * the last visit.
     */
    private static Calendar assertDay(JsonElement millis, int year, int month, int day) {
        Calendar calendar = calendar(millis);
        assertEquals(year, calendar.get(Calendar.YEAR));
        assertEquals(month, calendar.get(Calendar.MONTH));
        assertEquals(day, calendar.get(Calendar.DAY_OF_MONTH));
        return calendar;
    }
}
