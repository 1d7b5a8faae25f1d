/*
 * Exercises the attachment pipeline from both ends. Asha picks a file in the feed's chat; the app
 * uploads it, reporting progress on the session's bus, and sends it to the premium group as
 * msg_common. Ravi's forward of the same attachment is then downloaded and compared byte for byte,
 * and the media auto-delete service clears the offline path of the copy dated back while keeping
 * the one just sent. A second test drives the download queue through AttachmentService.isPending:
 * a voice message, a file the server can't serve, a file it can, and a download still queued at
 * logout. Services the app starts are run by runStartedServices, often inside a wait, and file
 * reads each attachment back from the message the event provider stores.
 */
package quaridor.connectlybase.data.attachment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quaridor.premiumapp.home.FeedActivity;
import com.squareup.otto.Subscribe;

import in.bizbrain.connectly.taxorigin.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;

import quaridor.connectlybase.CoreTest;
import quaridor.connectlybase.data.api.model.event.AttachmentTaskProgressEvent;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.databinding.FragmentChatBinding;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A file sent in the feed is uploaded (with progress) and sent to the group, the same
 * file sent back by another member is downloaded, and the media auto-delete forgets old copies.
 */
public class AttachmentServiceTest extends CoreTest {

    /** The progress the attachment service reports on the session's bus. */
    public static class ProgressListener {
        /**
         * Keeps each progress value in arrival order, so the test can check that there were
         * several and that they rose.
         */
        final List<Integer> progress = new ArrayList<>();

        @Subscribe
        public void onProgress(AttachmentTaskProgressEvent event) {
            progress.add(event.progress);
        }
    }

    @Test
    public void aFileIsUploadedSentDownloadedAndItsCopyForgottenWhenOld() throws Exception {
        signIn(ASHA);
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_common");
        clickText("Feed");
        FeedActivity feed = waitForScreen(FeedActivity.class);
        waitFor("the chat", () -> chat(feed) != null);
        ProgressListener listener = new ProgressListener();
        // Registered before the file is picked, so no progress event of the upload is missed; it
        // is unregistered at the end of the test.
        session().getSessionManager().register(listener);

        // 300,000 bytes from a fixed seed give an upload big enough to report several progress
        // steps, and the same bytes on every run for the comparison after the download.
        byte[] content = new byte[300_000];
        new Random(7).nextBytes(content);
        // The file goes under the app's external files dir, so its file: URI can be handed back as
        // the picker's result.
        File picked = new File(app().getExternalFilesDir(null), "minutes.pdf");
        Files.write(picked.toPath(), content);

        // The file picker of the input bar's attachment menu returns the file.
        assertTrue(shadowOf(feed).clickMenuItem(R.id.action_attach));
        // The file option of the attachment menu starts the picker for a result; Robolectric
        // records that start instead of running the picker.
        click(chat(feed).file.getRoot());
        Intent picker = shadowOf(feed).getNextStartedActivityForResult().intent;
        // receiveResult gives the activity the result the picker would return, with the picked
        // file's URI as its data.
        shadowOf(feed).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // runStartedServices runs inside the condition because the app starts the upload service
        // after the pick, and Robolectric would not start it on its own.
        waitFor("Ravi to receive the file", () -> {
            runStartedServices();
            return received(ravi, "msg_common", "minutes.pdf");
        });
        // The check needs more than two values, each strictly above the one before it (for example
        // 30, 60, 100); a repeated value fails the loop.
        assertTrue("upload progress " + listener.progress, listener.progress.size() > 2);
        for (int i = 1; i < listener.progress.size(); i++) {
            assertTrue("rising progress " + listener.progress, listener.progress.get(i) > listener.progress.get(i - 1));
        }
        // The newest msg_common Ravi received is the file message; its message field is itself a
        // JSON string holding the attachment.
        JsonObject sent = lastReceived(ravi, "msg_common");
        assertEquals(PREMIUM_GROUP_ID, sent.get("receiver").getAsString());
        JsonObject attachment = new JsonParser().parse(sent.get("message").getAsString()).getAsJsonObject();
        String url = attachment.getAsJsonObject("attachment").get("url").getAsString();
        // The upload URL must lie under the server's files path, which is found by swapping /v1/
        // for /files/ in the API URL.
        assertTrue(url, url.startsWith(server.apiUrl().replace("/v1/", "/files/")));
        assertTrue(attachment.getAsJsonObject("attachment").get("offlinePath") == null);
        // sent: the stored message is marked so by the server's ack
        waitFor("the sent status", () -> session().getEventProvider().getMessage(sent.get("id").getAsString()).getStatus() >= 1);

        // Ravi sends it on to Asha (a new message and attachment id): the app downloads it.
        String fileId = "forwarded-file";
        // Only the attachment id is changed in the parsed copy; the URL still points at the
        // uploaded file, so the download fetches the same bytes.
        attachment.getAsJsonObject("attachment").addProperty("id", fileId);
        JsonObject forward = ravi.textMessage(userId(ASHA), attachment.toString());
        // The attachment JSON rides as the text of a text message, and messageType 11 turns it
        // into a file message.
        forward.addProperty("messageType", 11);
        forward.addProperty("star", 2);
        String forwardId = forward.get("id").getAsString();
        ravi.emit("msg_common", forward);
        waitFor("the download", () -> {
            runStartedServices();
            return file(forwardId).getOfflinePath() != null;
        });
        File downloaded = new File(file(forwardId).getOfflinePath());
        // The downloaded bytes must equal the picked file's bytes exactly.
        assertArrayEquals(content, Files.readAllBytes(downloaded.toPath()));

        // Media auto-delete after a minute: the copy of the file received two minutes ago is
        // forgotten, the one sent just now is kept.
        Message received = session().getEventProvider().getMessage(forwardId);
        // Moving the received message's sent time back 120,000 ms, that is two minutes, makes it
        // older than the sent message, which keeps its recent time.
        received.setSentTime(System.currentTimeMillis() - 120_000);
        session().getEventProvider().updateMessage(received);
        // commit writes the preferences synchronously, so they are in place before the delete
        // service runs on the next line.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean(app().getString(R.string.key_media_auto_delete_preference), true)
                .putString(app().getString(R.string.key_media_time_auto_delete_preference), "4")
                .commit();
        // handleIntent runs the delete service on this thread; the wait that follows covers any
        // update that lands after it returns.
        Robolectric.buildIntentService(AttachmentDeleteService.class, new Intent(app(), AttachmentDeleteService.class))
                .create().handleIntent();
        waitFor("the old copy forgotten", () -> file(forwardId).getOfflinePath() == null);
        assertNotNull(file(sent.get("id").getAsString()).getOfflinePath());
        session().getSessionManager().unregister(listener);
        ravi.disconnect();
    }

    @Test
    public void aFileThatCantBeFetchedLeavesTheQueueToTheNextOne() throws Exception {
        signIn(ASHA);
        ServerUser ravi = ServerUser.login(server, RAVI).connect();
        File notes = new File(app().getCacheDir(), "notes.pdf");
        Files.write(notes.toPath(), "the notes".getBytes("UTF-8"));
        // The notes are uploaded directly through ConnectlyBase, blocking for the URL, so every
        // later message can point at a copy the server holds.
        String url = quaridor.connectlybase.ConnectlyBase.getInstance().uploadFile(notes).toBlocking().first();

        // A voice message follows the audio setting: with "never" it is not fetched by itself.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(app().getString(R.string.key_audio_download_preference), "2").commit();
        // The voice message gets stored, yet its attachment id never enters the pending queue.
        String voice = sendFile(ravi, "voice-file", url, 7);
        waitFor("the voice message", () -> session().getEventProvider().getMessage(voice) != null);
        assertTrue(!AttachmentService.isPending("voice-file"));

        // Ravi sends a file whose copy the server has lost, then one it has.
        String lost = sendFile(ravi, "lost-file", url.substring(0, url.lastIndexOf('/') + 1) + "gone.pdf");
        // Each file is waited into the queue before the next one is sent, so the lost file is
        // queued ahead of the kept one.
        waitFor("the first download queued", () -> AttachmentService.isPending("lost-file"));
        String kept = sendFile(ravi, "kept-file", url);
        waitFor("the second download queued", () -> AttachmentService.isPending("kept-file"));

        // Nothing is fetched until the started services run; the kept file arriving shows that the
        // failed fetch ahead of it did not block the queue.
        runStartedServices();
        waitFor("the second file downloaded", () -> file(kept).getOfflinePath() != null);
        assertEquals("the notes", new String(Files.readAllBytes(new File(file(kept).getOfflinePath()).toPath()), "UTF-8"));
        // The failed file gets no offline path and leaves the queue instead of staying pending.
        assertNull(file(lost).getOfflinePath());
        assertTrue(!AttachmentService.isPending("lost-file"));

        // A download still queued at a logout doesn't hold up those of the next login.
        waitFor("the queue done", () -> !AttachmentService.isPending("kept-file"));
        idle(200);
        sendFile(ravi, "left-file", url);
        waitFor("the download queued at the logout", () -> AttachmentService.isPending("left-file"));
        // The logout goes straight through the data store, with no dialog, while left-file is
        // still queued; the services started so far then run before the next sign-in.
        quaridor.connectlybase.ConnectlyBase.getInstance().getComponent().getDataStore().logout();
        runStartedServices();
        signIn(ASHA);
        String next = sendFile(ravi, "next-file", url);
        // The next login's file must be downloaded even though left-file was still queued when the
        // earlier session ended.
        waitFor("the next login's download", () -> {
            runStartedServices();
            return file(next).getOfflinePath() != null;
        });
        ravi.disconnect();
    }

    /** A file message (type 11, attachment type 3) as a phone sends it to Asha. */
    private static String sendFile(ServerUser from, String attachmentId, String url) {
        return sendFile(from, attachmentId, url, 3);
    }

    /** A message of type 11 with an attachment of this type, as a phone sends it to Asha. */
    private static String sendFile(ServerUser from, String attachmentId, String url, int attachmentType) {
        // Builds the file object: its id, a name made of the id plus .pdf, and its URL, wrapped
        // with the attachment type. It travels as the text of a text message, and the message id
        // is returned for lookups.
        JsonObject file = new JsonObject();
        file.addProperty("id", attachmentId);
        file.addProperty("name", attachmentId + ".pdf");
        file.addProperty("url", url);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("attachmentType", attachmentType);
        attachment.add("attachment", file);
        JsonObject message = from.textMessage(userId(ASHA), attachment.toString());
        message.addProperty("messageType", 11);
        from.emit("msg_common", message);
        return message.get("id").getAsString();
    }

    private static FragmentChatBinding chat(FeedActivity feed) {
        // Returns null until the container fragment has a view, so a wait can poll it; otherwise
        // it returns the chat fragment's binding.
        View view = feed.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        return view == null ? null : DataBindingUtil.findBinding(view);
    }

    /**
     * When the message isn't stored yet an empty File is returned, so callers can test
     * getOfflinePath for null without checking for a missing message.
     */
    private static AttachmentMessage.File file(String messageId) {
        Message message = session().getEventProvider().getMessage(messageId);
        if (message == null) {
            return new AttachmentMessage.File();
        }
        // The stored text is parsed as an attachment message of File, and the anonymous TypeToken
        // keeps that generic type for the parse.
        AttachmentMessage<AttachmentMessage.File> attachment =
                message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                });
        return attachment.getAttachment();
    }

    /**
     * Walks the received list backwards, so the newest event of that name is the one parsed; it
     * holds the same lock that received takes.
     */
    private static JsonObject lastReceived(ServerUser user, String event) {
        synchronized (user.received) {
            for (int i = user.received.size() - 1; i >= 0; i--) {
                if (user.received.get(i)[0].equals(event)) {
                    return new JsonParser().parse(user.received.get(i)[1]).getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no " + event);
    }
}
