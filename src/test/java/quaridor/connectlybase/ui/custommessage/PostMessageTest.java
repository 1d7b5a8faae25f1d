/*
 * Checks a post message, msg_92, with attachments. Two text files are written to external storage.
 * Asha writes a post from the feed's post tool, picks the files in the file picker and posts from
 * the composer's menu. The picker's result goes back to the composer and then the composer's
 * result goes to the feed, in that order. Ravi reads the post with two uploaded attachment URLs.
 * Finally, the feed is paused and resumed, and the post card's comment count opens the discussion
 * for the post's id.
 */
package quaridor.connectlybase.ui.custommessage;

import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nononsenseapps.filepicker.FilePickerActivity;

import in.bizbrain.connectly.taxorigin.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import quaridor.connectlybase.databinding.ActivityAttachPostBinding;
import quaridor.connectlybase.databinding.ListItemMessagePostBinding;
import quaridor.connectlybase.ui.group.DiscussionActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post message: written in the feed with two attached files, uploaded, received. */
public class PostMessageTest extends CustomMessageTest {

    @Test
    public void aPostWithAttachmentsIsUploadedAndReachesTheOtherMember() throws Exception {
        ServerUser ravi = ServerUser.login(server, RAVI).connect("msg_92");
        // The files are written before the feed opens so that the file picker can list them.
        File agenda = new File(Environment.getExternalStorageDirectory(), "agenda.txt");
        try (FileOutputStream out = new FileOutputStream(agenda)) {
            out.write("1. Welcome\n2. Budget\n".getBytes("UTF-8"));
        }
        File minutes = new File(Environment.getExternalStorageDirectory(), "minutes.txt");
        try (FileOutputStream out = new FileOutputStream(minutes)) {
            out.write("Approved.\n".getBytes("UTF-8"));
        }
        openFeed(ASHA);

        tool(chat().post.getRoot());
        AttachPostActivity composer = waitForScreen(AttachPostActivity.class);
        ActivityAttachPostBinding form = binding();
        form.messageInput.setText("Papers for the Thursday meeting");
        click(form.documentIcon);
        FilePickerActivity picker = waitForScreen(FilePickerActivity.class);
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        // Every row ending in .txt is selected, so the attachment count of 2 below holds only if
        // these are the two files written above.
        for (int i = 0; i < files.getCount(); i++) {
            if (files.getItemAtPosition(i).toString().endsWith(".txt")) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
        clickText(app().getString(android.R.string.ok));
        // The picker's result goes back to the composer, the screen that opened the picker, before
        // the composer's own result goes to the feed.
        returnResult(picker, composer);
        assertEquals(2, form.attachments.getAdapter().getItemCount());
        // The post is sent through the composer's action_post menu item, and the assertion
        // requires the click to be handled.
        assertTrue(shadowOf(composer).clickMenuItem(R.id.action_post));
        returnResult(composer, feed);

        JsonObject post = waitForEvent(ravi, "msg_92", "Papers for the Thursday meeting");
        JsonArray attachments = payload(post).getAsJsonArray("attachments");
        assertEquals(2, attachments.size());
        for (int i = 0; i < 2; i++) {
            JsonObject attachment = attachments.get(i).getAsJsonObject();
            // Each attachment must carry a URL under the server's files path, which shows that
            // both were uploaded.
            assertTrue(attachment.toString(), attachment.get("url").getAsString().contains("/files/"));
        }

        // back on the feed, Asha taps the post's comment count: its discussion opens
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // Pausing and then resuming the feed on the main thread takes it through its resume
            // path before the post's row is looked up.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(feed);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(feed);
        });
        waitForMessage("Papers for the Thursday meeting");
        ListItemMessagePostBinding card = DataBindingUtil.getBinding(row("Papers for the Thursday meeting"));
        click(card.layoutMessageCount);
        DiscussionActivity discussion = waitForScreen(DiscussionActivity.class);
        // The discussion belongs to the post itself: its discussion_id extra equals the message id
        // that Ravi received.
        assertEquals(post.get("id").getAsString(), discussion.getIntent().getStringExtra("discussion_id"));
    }
}
