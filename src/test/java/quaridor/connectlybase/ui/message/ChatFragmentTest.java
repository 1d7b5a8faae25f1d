/*
 * Exercises the chat fragment inside the premium group's feed against the test server. A second
 * member, logged in through ServerUser, records the socket events it receives, and those records
 * are read back to check what the app sent. The tests cover typing and mention events, link
 * previews fetched from a local HTTP server, pictures (including one whose file is missing), a
 * shared place, likes, stars, resources, reopening the feed, the landscape background, voice
 * recording and a closed preview. Screens started for a result are answered or returned through
 * the base class helpers.
 */
package quaridor.connectlybase.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import android.databinding.DataBindingUtil;

import com.google.android.gms.location.places.ui.PlacePickerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaridor.premiumapp.home.FeedActivity;
import com.sun.net.httpserver.HttpServer;

import in.bizbrain.connectly.taxorigin.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.Config;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.databinding.ActivityAddPersonalResourceBinding;
import quaridor.connectlybase.databinding.AddResourceActivityBinding;
import quaridor.connectlybase.databinding.ListItemMessagePostBinding;
import quaridor.connectlybase.ui.PickMultipleImagesActivity;
import quaridor.connectlybase.ui.personalResources.AddPersonalResourceActivity;
import quaridor.connectlybase.ui.resources.AddResourceActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen, in the premium group's feed, with Asha on another phone. */
public class ChatFragmentTest extends ChatTestBase {

    @Test
    public void membersReadTypeMentionAndSendText() throws Exception {
        // The event names given to connect are the ones whose receipt this test checks later
        // through waitForEvent.
        ServerUser asha = ServerUser.login(server, ASHA).connect("msg_10", "typing", "mention_user");
        openFeed(RAVI);

        asha.emit("msg_10", message("read-1", PREMIUM_GROUP_ID, 2, 10, "Welcome Ravi"));
        waitForText("Welcome Ravi");

        // the typing events are throttled to one a second, the first being the input's initial text
        idle(1100);
        // Typing "@As" after a name start is what brings up the mention suggestions below.
        chat().messageInput.setText("Hi @As");
        waitForEvent(asha, "typing", userId(RAVI));
        waitFor("Asha among the mention suggestions", () -> chat().mentionedUsers.getChildCount() > 0);
        click(chat().mentionedUsers.getChildAt(0));
        // Picking a suggestion replaces the partial "@As" with the full name and a trailing space,
        // ready for more text.
        assertEquals("Hi @Asha Rao ", chat().messageInput.getText().toString());
        send("Hi @Asha Rao thanks");

        JsonObject sent = waitForEvent(asha, "msg_10", "thanks");
        assertEquals(userId(RAVI), sent.get("sender").getAsString());
        // mentionedIds carries the mentioned name and user id joined by "::".
        assertEquals("Asha Rao::" + userId(ASHA), sent.get("mentionedIds").getAsString());
        // The mention also goes out as its own mention_user event, found by the sent message's id.
        waitForEvent(asha, "mention_user", sent.get("id").getAsString());
        assertTrue(texts().contains("Hi @Asha Rao thanks"));
        asha.disconnect();
    }

    @Test
    public void linksPicturesAndPlacesReachTheOtherMember() throws Exception {
        // Port 0 lets the system pick a free local port, which is read back when the link is
        // built.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/news", exchange -> {
            byte[] page = "<html><head><title>Club news</title><meta name=\"description\" content=\"Meeting on Friday\"></head></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        ServerUser asha = ServerUser.login(server, ASHA).connect("msg_12", "msg_common");
        FeedActivity feed = openFeed(RAVI);

        String link = "http://127.0.0.1:" + site.getAddress().getPort() + "/news";
        chat().messageInput.setText("Read " + link);
        // The preview's title shows before sending, so the page has been fetched and the send
        // carries the preview.
        waitForText("Club news");
        send("Read " + link);
        // A message with a preview arrives as msg_12. Its message field holds JSON text, which is
        // parsed again to read the page description.
        JsonObject preview = new JsonParser().parse(waitForEvent(asha, "msg_12", "Club news").get("message").getAsString()).getAsJsonObject();
        assertEquals("Meeting on Friday", preview.get("description").getAsString());
        site.stop(0);

        // a picked picture that can't be copied is refused, and no message is stored for it
        long stored = ConnectlyBase.getInstance().getSession().getEventProvider().getStoredCountForReceiver(PREMIUM_GROUP_ID);
        assertTrue(shadowOf(feed).clickMenuItem(R.id.action_attach));
        click(chat().gallery.getRoot());
        ArrayList<PickMultipleImagesActivity.PickedImage> gone = new ArrayList<>();
        // The path points into the app's files where nothing was written, so copying the picked
        // picture fails.
        gone.add(new PickMultipleImagesActivity.PickedImage(new java.io.File(app().getFilesDir(), "gone.png").getPath()));
        // answerPicker hands the result to the feed as if the gallery had returned it, without
        // opening the gallery screen.
        answerPicker(feed, Activity.RESULT_OK, new Intent().putExtra("result_picked_images", gone));
        waitForText(app().getString(R.string.msg_invalid_file));
        assertEquals(stored, ConnectlyBase.getInstance().getSession().getEventProvider().getStoredCountForReceiver(PREMIUM_GROUP_ID));

        assertTrue(shadowOf(feed).clickMenuItem(R.id.action_attach));
        click(chat().gallery.getRoot());
        ArrayList<PickMultipleImagesActivity.PickedImage> images = new ArrayList<>();
        images.add(new PickMultipleImagesActivity.PickedImage(picture("garden.png").getPath()));
        answerPicker(feed, Activity.RESULT_OK, new Intent().putExtra("result_picked_images", images));
        JsonObject picture = waitForEvent(asha, "msg_common", "garden");
        // The picture is uploaded through the attachment endpoint, as the server's request log
        // shows.
        assertTrue(server.log().contains("POST uploadAttachment"));

        assertTrue(shadowOf(feed).clickMenuItem(R.id.action_attach));
        click(chat().location.getRoot());
        PlacePickerActivity place = waitForScreen(PlacePickerActivity.class);
        // The place picker's form is reached by position: children 2 and 3 take the latitude and
        // longitude, and child 4 is clicked to confirm.
        ViewGroup form = (ViewGroup) ((ViewGroup) place.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(2)).setText("12.9716");
        ((EditText) form.getChildAt(3)).setText("77.5946");
        click(form.getChildAt(4));
        // The picker finishes itself after the confirm click; returnResult hands its result back
        // to the feed.
        returnResult(place, feed);
        // The shared place reaches the other member as a msg_common message containing the
        // latitude.
        waitForEvent(asha, "msg_common", "12.9716");
        asha.disconnect();
    }

    @Test
    public void postsAreLikedAndMessagesStarredAndAddedToResources() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect("message_like");
        // The admin creates a Notices resource category for the group on the server. Its id is
        // used at the end to list that category's resources.
        String notices = asha.send("POST", "resourceCategories", new JsonParser().parse(
                "{\"name\":\"Notices\",\"groupId\":\"" + PREMIUM_GROUP_ID + "\"}")).getAsJsonObject().get("id").getAsString();
        FeedActivity feed = openFeed(RAVI);
        // A type 92 post, whose message is JSON holding its text and an empty attachment list.
        asha.emit("msg_92", message("post-1", PREMIUM_GROUP_ID, 2, 92, "{\"text\":\"Garden day on Sunday\",\"attachments\":[]}"));
        asha.emit("msg_10", message("text-1", PREMIUM_GROUP_ID, 2, 10, "Bring gloves"));
        waitForMessage("Bring gloves");

        ListItemMessagePostBinding post = DataBindingUtil.getBinding(row("Garden day on Sunday"));
        click(post.likeIcon);
        waitForEvent(asha, "message_like", "post-1");
        // A like goes out as a message_like event carrying the post's id, and the post's count
        // then reads 1.
        waitFor("one like", () -> "1".equals(post.likeCount.getText().toString()));
        click(post.likeIcon);
        // A second click takes the like back. Only the count's leaving 1 is checked, not the text
        // shown for zero.
        waitFor("no like", () -> !"1".equals(post.likeCount.getText().toString()));

        select("Bring gloves");
        selectionAction(R.id.action_star);
        // Starring opens the personal-resource form; its title is filled and saved, and
        // returnResult brings the result back to the feed, which confirms with a message.
        AddPersonalResourceActivity star = waitForScreen(AddPersonalResourceActivity.class);
        ActivityAddPersonalResourceBinding bookmark = binding();
        bookmark.titleInput.setText("Gloves");
        click(bookmark.saveButton);
        returnResult(star, feed);
        waitForText(app().getString(R.string.msg_added_to_personal_resources));

        select("Bring gloves");
        selectionAction(R.id.action_add_to_resources);
        AddResourceActivity resource = waitForScreen(AddResourceActivity.class);
        AddResourceActivityBinding form = binding();
        form.nameInput.setText("Gloves note");
        // The category list fills in after the screen opens, so the test waits for Notices before
        // choosing it.
        waitForText("Notices");
        clickText("Notices");
        click(form.saveButton);
        returnResult(resource, feed);
        waitForText(app().getString(R.string.msg_added_to_resources));
        // The server's resources for the Notices category now hold the starred message's text.
        assertTrue(asha.get("resources/byCategory/" + notices).toString().contains("Bring gloves"));
        asha.disconnect();
    }

    /** A file Asha sent shows again when the feed, a themed chat, is opened a second time. */
    @Test
    public void aReceivedFileShowsWhenTheThemedFeedIsOpenedAgain() throws Exception {
        ServerUser asha = ServerUser.login(server, ASHA).connect();
        FeedActivity feed = openFeed(RAVI);
        asha.emit("msg_common", message("file-1", PREMIUM_GROUP_ID, 2, 11,
                "{\"attachmentType\":3,\"attachment\":{\"id\":\"file-1\",\"name\":\"minutes.pdf\"}}"));
        waitForMessage("minutes.pdf");
        feed.finish();
        // Finishing and reopening with the same intent gives a new activity, whose chat fragment
        // has no view at first, hence the wait for chat().
        open(feed.getIntent());
        waitFor("the chat", () -> chat() != null);
        waitForMessage("minutes.pdf");
        asha.disconnect();
    }

    /** With the phone turned, the feed's background, cut to cover the screen, keeps its top edge at the top. */
    @Test
    @Config(qualifiers = "+land")
    public void theTurnedFeedsBackgroundKeepsItsTopEdge() throws Exception {
        FeedActivity feed = openFeed(RAVI);
        android.widget.ImageView background = feed.findViewById(R.id.chatBackground);
        // Waits until the image is set and the view is laid out wider than tall, so the landscape
        // qualifier is in effect.
        waitFor("the background shown", () -> background.getDrawable() != null && background.getWidth() > background.getHeight());
        float[] top = {0, 0};
        // Maps the image's top-left corner through the view's image matrix. A y within half a
        // pixel of 0 means the crop keeps the image's top edge at the view's top.
        background.getImageMatrix().mapPoints(top);
        assertEquals(0f, top[1], 0.5f);
    }

    @Test
    public void aHeldVoiceButtonRecordsAndANoteWithoutLengthIsDroppedWithTheHint() throws Exception {
        openFeed(RAVI);
        ChatFragment fragment = fragment();
        // Touches are dispatched to the decor view at the voice button's centre on screen, so they
        // pass through the normal touch handling as a finger's would.
        android.view.View root = screen.getWindow().getDecorView();
        int[] voice = new int[2];
        chat().voice.getLocationOnScreen(voice);
        // Centre x is the button's left edge on screen plus half its width; y is found the same
        // way.
        float x = voice[0] + chat().voice.getWidth() / 2f;
        float y = voice[1] + chat().voice.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();

        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        idle(0);
        assertTrue("recording", fragment.recordingHelper.isRecording());
        assertEquals(View.VISIBLE, chat().voiceMessageLayout.getVisibility());
        // what the microphone wrote: no sound, so no length
        java.io.File recorded = new java.io.File(fragment.recordingHelper.getOutputPath());
        // Sixteen zero bytes stand for the recording, a file with no sound and so no length.
        java.nio.file.Files.write(recorded.toPath(), new byte[16]);

        // Releases the hold 300 ms after the press at the same point, which ends the recording.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 300, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
        waitForText(app().getString(R.string.voice_record_instructions));
        // The note without length is dropped: recording has stopped, its file is deleted and the
        // hint is shown.
        assertTrue(!fragment.recordingHelper.isRecording() && !recorded.exists());
        assertEquals(View.GONE, chat().voiceMessageLayout.getVisibility());
    }

    @Test
    public void aClosedLinkPreviewSendsTheLinkAsPlainText() throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/fair", exchange -> {
            byte[] page = "<html><head><title>Spring fair</title></head></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        ServerUser asha = ServerUser.login(server, ASHA).connect("msg_10", "msg_12");
        openFeed(RAVI);

        String text = "See http://127.0.0.1:" + site.getAddress().getPort() + "/fair";
        chat().messageInput.setText(text);
        waitForText("Spring fair");
        // Closing the preview before sending is what makes the link go out as plain text.
        click(chat().linkPreviewLayout.closeButton);
        waitFor("the preview gone", () -> !texts().contains("Spring fair"));
        send(text);
        JsonObject sent = waitForEvent(asha, "msg_10", "/fair");
        assertEquals(text, sent.get("message").getAsString());
        // The link goes out as msg_10 with exactly the typed text, and no preview message arrives
        // on msg_12.
        assertEquals(null, asha.lastReceived("msg_12", "/fair"));
        site.stop(0);
        asha.disconnect();
    }
}
