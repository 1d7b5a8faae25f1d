/*
 * Tests the group-image preview opened from a topic's overview. Class setup uploads an image
 * directly as Asha to get a file URL, creates the Sketch Club topic and sets that URL as its
 * non-default image. The test then shares the image, replaces it from the gallery, resets it to
 * the default and returns to the overview. After each step it checks the server's group record and
 * the result codes handed back.
 */
package quaridor.connectlybase.ui.group;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.BeforeClass;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import quaridor.connectlybase.databinding.GroupOverviewBinding;
import quaridor.connectlybase.databinding.SubgroupsBinding;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group image, opened from the overview (GroupImagePreviewActivity): share, replace, reset. */
public class GroupImagePreviewActivityTest extends GroupTestBase {

    private static ServerUser asha;
    private static String sketchClub;
    private static String firstImage;

    @BeforeClass
    public static void topicWithAnImage() throws Exception {
        asha = ServerUser.login(server, ASHA);
        // The image bytes are decoded from the inline base64 text and sent with the image/png
        // type.
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        // The upload bypasses the app: a multipart form with a "file" part, authorised by Asha's
        // token header.
        Request upload = new Request.Builder().url(server.apiUrl() + "uploadAttachment").header("token", asha.token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", "sketch.png", png).build()).build();
        // try-with-resources closes the response; the uploaded file's URL is read from the body's
        // "data" field.
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            firstImage = new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").getAsString();
        }
        sketchClub = newGroup(asha, "Sketch Club", 1, PREMIUM_GROUP_ID, false);
        // The current group record is fetched first, so the update sends its other fields back
        // unchanged.
        JsonObject update = group(asha, sketchClub);
        update.addProperty("imageUrl", firstImage);
        update.addProperty("isDefaultImage", false);
        asha.send("POST", "groups/update", update);
    }

    @Test
    public void theImageIsReplacedFromTheGalleryThenResetToTheDefault() throws Exception {
        signIn(ASHA);
        clickText("Subgroups");
        waitForScreen(SubgroupActivity.class);
        ((SubgroupsBinding) binding()).viewPager.setCurrentItem(2);
        idle(300);
        clickText("Sketch Club");
        GroupOverviewActivity overview = waitForScreen(GroupOverviewActivity.class);
        // The group must have loaded before its image is clicked.
        waitFor("the group", () -> overview.group != null);

        click(((GroupOverviewBinding) binding()).backgroundImage);
        GroupImagePreviewActivity preview = waitForScreen(GroupImagePreviewActivity.class);
        waitForText("Sketch Club");

        // Sharing offers the apps that take a picture, and saving it on the phone.
        menu(R.id.action_share);
        waitFor("the share chooser", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        // Sharing starts a chooser that wraps an ACTION_SEND intent and offers SaveImageActivity
        // as its first extra choice.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(quaridor.connectlybase.ui.share.SaveImageActivity.class.getName(),
                ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getComponent().getClassName());

        menu(R.id.action_edit);
        clickListRow(app().getString(R.string.select_from_gallery));
        pickAndCrop(preview, Uri.fromFile(photo("drawing.png")));
        // Waits until the server's imageUrl differs from the uploaded one, and the image must no
        // longer be marked default.
        waitFor("the new image on the server", () -> !firstImage.equals(group(asha, sketchClub).get("imageUrl").getAsString()));
        assertFalse(group(asha, sketchClub).get("isDefaultImage").getAsBoolean());
        // The preview must set result code 11 once the new image is saved.
        waitFor("the changed group handed back", () -> shadowOf(preview).getResultCode() == 11);

        menu(R.id.action_edit);
        clickListRow(app().getString(R.string.remove_profile_image));
        waitFor("the default image on the server", () -> group(asha, sketchClub).get("isDefaultImage").getAsBoolean());
        // After removal, the server marks the image as default, and its URL ends with the default
        // avatar's file name.
        assertTrue(group(asha, sketchClub).get("imageUrl").getAsString().endsWith("default-group-avatar.png"));

        // Without a picture of its own there is nothing to remove: the gallery is the first row.
        menu(R.id.action_edit);
        // With the default image set, the edit list holds only the gallery and camera rows.
        assertEquals(java.util.Arrays.asList(app().getString(R.string.select_from_gallery),
                app().getString(R.string.select_from_camera)), listRows());
        clickListRow(app().getString(R.string.select_from_gallery));
        // The gallery row must start an ACTION_PICK intent.
        assertEquals(Intent.ACTION_PICK, shadowOf(app()).getNextStartedActivity().getAction());

        // Back hands the change to the overview, which reloads the group.
        preview.onBackPressed();
        returnResult(preview, overview);
        // Once back is handed on, the overview's result code must be 106, and the overview reloads
        // the group.
        assertEquals(106, shadowOf(overview).getResultCode());
        waitFor("the reloaded group", () -> overview.group.isDefaultImage());
        // A default image opens no preview.
        click(((GroupOverviewBinding) binding()).backgroundImage);
        idle(300);
        Intent next = shadowOf(app()).peekNextStartedActivity();
        // After the click, nothing may be started, or whatever is started must not be the preview.
        assertTrue(next == null || !GroupImagePreviewActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
