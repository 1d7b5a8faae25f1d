/*
 * Fills one value into each of the fourteen fields of the premium group's join form, fetched from
 * the stub server as the seeded user 9000000002, and saves it with a PUT before the app signs in,
 * so the profile screen loads stored data. The test then signs in as that same user, opens "My
 * profile", waits for the join-data container to fill, and checks the text each read-only view
 * shows under its title; the helpers patch the form JSON, build local timestamps and read the text
 * that follows a title.
 */
package quaridor.customformfield.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.customformfield.FormTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The read-only views FieldViewFactory builds by type code, as a member's join data to the
 * premium group (one value of every type of the seed's join form) shows on "My profile".
 */
public class ReadOnlyFieldsTest extends FormTest {

    @Test
    public void myProfileShowsEveryTypeOfJoinData() throws Exception {
        ServerUser ravi = ServerUser.login(server, "9000000002");
        JsonObject form = ravi.get("groups/" + PREMIUM_GROUP_ID + "/joinform").getAsJsonObject();
        // Values go in as raw JSON: strings quoted, numbers bare, composite types as objects or
        // arrays.
        value(form, "cf1", "\"Pune\"");
        value(form, "cf2", "\"l2\"");
        value(form, "cf3", "42");
        value(form, "cf4", "{\"htmlText\":\"<b>Walks</b> and tea\"}");
        // Timestamps are built in the default time zone, so 18:45 below is expected back as 06:45
        // PM.
        value(form, "cf5", String.valueOf(millis(2020, Calendar.MAY, 17, 10, 0)));
        value(form, "cf6", String.valueOf(millis(2021, Calendar.MARCH, 9, 18, 45)));
        value(form, "cf7", String.valueOf(millis(2022, Calendar.JANUARY, 1, 7, 30)));
        value(form, "cf8", "10");
        value(form, "cf9", "{\"month\":2,\"year\":2015}");
        value(form, "cf10", "{\"year\":2012}");
        value(form, "cf11", "true");
        value(form, "cf12", "[\"i1\",\"i3\"]");
        value(form, "cf13", "[\"t11\",\"t2\"]");
        value(form, "cf14", "[\"" + server.apiUrl() + "files/photo.png\"]");
        JsonObject body = new JsonObject();
        body.add("joinFormData", form);
        ravi.send("PUT", "groups/" + PREMIUM_GROUP_ID + "/joindata", body);

        signIn("9000000002");
        clickText("My profile");
        UserProfileActivity profile = waitForScreen(UserProfileActivity.class);
        ViewGroup joinData = profile.findViewById(R.id.groupProfileContainer);
        // The container starts empty and fills once the profile's join data arrives, so the
        // assertions wait for its first child.
        waitFor("the join data", () -> joinData.getChildCount() > 0);

        assertShows(joinData, "City", "Pune");
        // The stored option id "l2" is expected to show as its label, not as the id.
        assertShows(joinData, "Membership", "Family");
        assertShows(joinData, "Age", "42");
        assertShows(joinData, "About me", "Walks and tea");
        assertShows(joinData, "Member since", "17 May, 2020");
        assertShows(joinData, "Last visit", "06:45 PM, 09 Mar, 2021");
        assertShows(joinData, "Best time to call", "07:30 AM");
        // The stored 10 is expected as November and the month 2 below as March, i.e. zero-based
        // months.
        assertShows(joinData, "Birth month", "November");
        assertShows(joinData, "Graduation", "March 2015");
        assertShows(joinData, "Year of joining", "2012");
        assertShows(joinData, "Volunteer", "Yes");
        // (?s) lets the match span lines and \W* skips a bullet or other non-word prefix, so only
        // the labels of the two chosen items and their order are checked.
        assertTrue(shown(joinData, "Interests").matches("(?s)\\W*Reading\\s+\\W*Sports"));
        assertTrue(shown(joinData, "Team").matches("(?s)\\W*Events\\s+\\W*Outreach"));
        RecyclerView photos = field(joinData, "Photos").findViewById(R.id.images);
        // One URL was stored, so the image list must hold exactly one item.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    /**
     * Replaces customFieldValue on every field whose customFieldId matches; an unknown id leaves
     * the form unchanged without error.
     */
    private static void value(JsonObject form, String fieldId, String json) {
        for (JsonElement field : form.getAsJsonArray("fields")) {
            if (fieldId.equals(field.getAsJsonObject().get("customFieldId").getAsString())) {
                field.getAsJsonObject().add("customFieldValue", new JsonParser().parse(json));
            }
        }
    }

    private static long millis(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // set leaves the milliseconds as in the current time; the shown values go down to minutes
        // only.
        calendar.set(year, month, day, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    /** The value the field with this title shows (the text after its title). */
    private static String shown(ViewGroup joinData, String title) {
        View field = field(joinData, title);
        List<String> texts = visibleTexts(field);
        // If the title is absent, indexOf gives -1 and the field's first text is returned; a title
        // with nothing after it throws IndexOutOfBoundsException.
        return texts.get(texts.indexOf(title) + 1);
    }

    private static void assertShows(ViewGroup joinData, String title, String value) {
        assertEquals(title, value, shown(joinData, title));
    }
}
