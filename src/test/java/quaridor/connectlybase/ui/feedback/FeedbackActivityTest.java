/*
 * Checks the feedback screen opened from the premium home. Saving with no text is refused, and
 * saving with a gallery picture uploads the picture before posting the feedback. Sent feedback is
 * read from the test server's stored list through reflection. Each test compares against a count
 * taken before its own save, so feedback stored by other tests does not matter. The second test
 * makes the server unreachable for one save, then retries once it is back and expects exactly one
 * new feedback with one image.
 */
package quaridor.connectlybase.ui.feedback;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.databinding.ActivityFeedbackBinding;
import quaridor.connectlybase.ui.ScreensTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with a picture, from the premium home's "Feedback". */
public class FeedbackActivityTest extends ScreensTest {

    @Test
    public void feedbackIsSentWithItsUploadedPictureAndNotWhenEmpty() throws Exception {
        signIn("9000000002");
        clickText("Feedback");
        FeedbackActivity feedback = waitForScreen(FeedbackActivity.class);
        ActivityFeedbackBinding binding = binding();
        // The count is taken first, so the checks below measure only this test's additions.
        int before = feedbacks().size();

        // nothing written: nothing is sent
        assertTrue(shadowOf(feedback).clickMenuItem(R.id.action_save));
        waitForText("Please write your feedback");
        // The refused save must not add anything to the server's list.
        assertEquals(before, feedbacks().size());

        click(feedback.findViewById(R.id.selectButton));
        clickListRow("Choose from gallery");
        File picture = photo("slow-list.png");
        // The picked file's Uri is handed to the screen as the gallery's answer.
        answerGalleryPick(feedback, Uri.fromFile(picture));
        binding.description.setText("The event list loads slowly");
        assertTrue(shadowOf(feedback).clickMenuItem(R.id.action_save));

        waitForText("Thank you for your feedback");
        List<JsonObject> sent = feedbacks();
        assertEquals(before + 1, sent.size());
        // The new feedback is read at index before, the position just after the entries counted at
        // the start.
        JsonObject last = sent.get(before);
        assertEquals("The event list loads slowly", last.get("message").getAsString());
        // The feedback is filed under the app's premium group id.
        assertEquals(AppConfig.premiumGroupId, last.get("appId").getAsString());
        JsonArray images = last.getAsJsonArray("images");
        assertEquals(1, images.size());
        assertTrue(images.get(0).getAsString(), images.get(0).getAsString().contains("/files/"));
        List<String> log = server.log();
        // Upload before feedback: the last upload POST in the log must come earlier than the last
        // feedback POST, so the picture's URL exists when the feedback is sent.
        assertTrue(lastIndexOf(log, "POST", "uploadAttachment") >= 0);
        assertTrue(lastIndexOf(log, "POST", "uploadAttachment") < lastIndexOf(log, "POST", "feedbacks"));

        // Confirming the thank-you dialog must close the screen.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aFailedUploadSendsNothingAndTheRetryUploadsEachPictureOnce() throws Exception {
        signIn("9000000002");
        clickText("Feedback");
        FeedbackActivity feedback = waitForScreen(FeedbackActivity.class);
        ActivityFeedbackBinding binding = binding();
        click(feedback.findViewById(R.id.selectButton));
        clickListRow("Choose from gallery");
        answerGalleryPick(feedback, Uri.fromFile(photo("broken-button.png")));
        binding.description.setText("The save button does nothing");
        int before = feedbacks().size();

        // The server is made reachable again in finally, so a failed assertion cannot leave it
        // unreachable for later tests.
        server.setReachable(false);
        try {
            assertTrue(shadowOf(feedback).clickMenuItem(R.id.action_save));
            waitFor("the upload's error", () -> ShadowToast.getLatestToast() != null);
            assertEquals(before, feedbacks().size());
        } finally {
            server.setReachable(true);
        }

        assertTrue(shadowOf(feedback).clickMenuItem(R.id.action_save));
        waitForText("Thank you for your feedback");
        List<JsonObject> sent = feedbacks();
        assertEquals(before + 1, sent.size());
        // One image after two attempts: the failed save must not leave a second copy attached.
        assertEquals(1, sent.get(before).getAsJsonArray("images").size());
    }

    /**
     * Scans the log backwards and returns the index of the newest line that starts with the method
     * and a space and ends with the path, or -1 if there is none; for example, "POST feedbacks"
     * matches ("POST", "feedbacks").
     */
    private static int lastIndexOf(List<String> log, String method, String path) {
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(method + " ") && log.get(i).endsWith(path)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> feedbacks() throws ReflectiveOperationException {
        // Reads the server's private "backend" field and then that object's "feedbacks" list;
        // Field.get returns the stored list itself, not a copy.
        Field backend = server.getClass().getDeclaredField("backend");
        backend.setAccessible(true);
        Object state = backend.get(server);
        Field feedbacks = state.getClass().getDeclaredField("feedbacks");
        feedbacks.setAccessible(true);
        return (List<JsonObject>) feedbacks.get(state);
    }
}
