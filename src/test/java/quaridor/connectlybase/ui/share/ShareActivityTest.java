/*
 * Drives the share screen through Robolectric against the test server. Each test opens
 * ShareActivity with a SEND or SEND_MULTIPLE intent, as another app would, and works the chat
 * chooser and the confirm dialog. It then checks what the connected ServerUser receives or which
 * screen opens. The chat tests start from ashaWritesToRavi, which returns the sender still
 * connected so the test can read what arrives. The share limits, the direct-share target service
 * and the image viewer's save-to-folder path are covered as well.
 */
package quaridor.connectlybase.ui.share;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.service.chooser.ChooserTarget;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.ui.ImageViewActivity;
import quaridor.connectlybase.ui.ScreensTest;
import quaridor.connectlybase.ui.message.PersonalChatActivity;
import quaridor.connectlybase.ui.personalResources.AddPersonalResourceActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What another app shares into the app's chats. */
public class ShareActivityTest extends ScreensTest {

    /** Ravi signed in, with a personal chat from Asha among his recent chats. */
    private ServerUser ashaWritesToRavi() throws Exception {
        // The recipient signs in before the sender emits, so the message below becomes one of the
        // recent chats the share chooser lists.
        signIn("9000000002");
        // The sender listens on msg_common and msg_10 and is returned still connected, so each
        // caller disconnects it at the end.
        ServerUser asha = ServerUser.login(server, "9000000001").connect("msg_common", "msg_10");
        JsonObject message = new JsonObject();
        // The nanoTime suffix keeps the message id unique across tests that use the same server.
        message.addProperty("id", "share-test-" + System.nanoTime());
        message.addProperty("receiver", userId("9000000002"));
        message.addProperty("chatType", 1);
        message.addProperty("messageType", 10);
        message.addProperty("message", "Send me the photo");
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("appId", PREMIUM_GROUP_ID);
        asha.emit("msg_10", message);
        return asha;
    }

    @Test
    public void aShareNeedsASignedInUserAndStaysWithinTwentyFilesOfTwentyMegabytes() throws Exception {
        // With nobody signed in, a share leads to the login screen instead of being handled.
        startApp();
        open(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this"));
        waitForScreen(quaridor.connectlybase.ui.user.LoginActivity.class);

        signIn("9000000002");
        // This builds 21 uris, one past the limit of 20; the files are never created, so the count
        // alone refuses the share.
        java.util.ArrayList<Uri> many = new java.util.ArrayList<>();
        for (int i = 0; i < 21; i++) {
            many.add(Uri.fromFile(new File(AppConfig.storagePath, "IMG_" + i + ".png")));
        }
        ShareActivity tooMany = (ShareActivity) open(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, many));
        // A refused share finishes the activity at once and explains why in a toast.
        assertTrue(tooMany.isFinishing());
        assertEquals("You can share up to 20 files at once", ShadowToast.getTextOfLatestToast());

        File video = new File(AppConfig.storagePath, "holiday.mp4");
        video.getParentFile().mkdirs();
        try (java.io.RandomAccessFile large = new java.io.RandomAccessFile(video, "rw")) {
            // This sizes the file to 21 × 1024 × 1024 = 22,020,096 bytes without writing data,
            // just over the 20 MB limit.
            large.setLength(21L * 1024 * 1024);
        }
        ShareActivity tooLarge = (ShareActivity) open(new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video)));
        assertTrue(tooLarge.isFinishing());
        assertEquals("Files larger than 20 MB cannot be shared", ShadowToast.getTextOfLatestToast());

        // the app's own files stay with it
        File notes = new File(app().getFilesDir(), "notes.txt");
        java.nio.file.Files.write(notes.toPath(), "Milk, bread".getBytes());
        ShareActivity own = (ShareActivity) open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(notes)));
        // A file from the app's own files directory is refused: the activity finishes, though no
        // toast text is checked for it.
        assertTrue(own.isFinishing());
    }

    @Test
    public void aPictureFromAnotherAppGoesToTheChatPickedInTheChooser() throws Exception {
        ServerUser asha = ashaWritesToRavi();
        File picture = photo("DSC_0042.png");

        ShareActivity share = (ShareActivity) open(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture)));
        // The chooser offers chats, groups and contacts; the chats list holds the sender from the
        // helper's message.
        assertTrue(texts().containsAll(java.util.Arrays.asList("Select chat", "Chats", "Groups", "Contacts")));
        clickIn(fragmentView(share, ShareFeedsFragment.class), "Asha Rao");
        // The save action confirms the picked chat and leads to the confirm dialog.
        assertTrue(shadowOf(share).clickMenuItem(R.id.action_save));
        waitForText("Send to this chat?");
        // the chat is written while the picture goes out: held here, the sending waits behind it
        synchronized (ConnectlyBase.getInstance().getSession().getAccountProvider()) {
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            // Without the held lock, the send could finish and dismiss this dialog before the
            // check runs.
            assertTrue("the wait shown while the picture is sent", ShadowDialog.getLatestDialog() instanceof ProgressDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        }
        waitForScreen(PersonalChatActivity.class);

        // A one-element array lets the lambda hand back the payload it finds.
        String[] received = new String[1];
        waitFor("the picture at Asha", () -> {
            // The received list is read while holding its monitor, so the scan doesn't run while
            // events are being added.
            synchronized (asha.received) {
                for (String[] event : asha.received) {
                    // A payload naming a files/ path ending in .png is taken as the uploaded
                    // picture.
                    if (event[1] != null && event[1].contains("files/") && event[1].contains(".png")) {
                        received[0] = event[1];
                    }
                }
            }
            return received[0] != null;
        });
        asha.disconnect();
    }

    @Test
    public void aContactCardFromAnotherAppReachesTheChatWithItsName() throws Exception {
        ServerUser asha = ashaWritesToRavi();
        Uri card = Uri.parse("content://com.android.contacts/contacts/as_vcard/0r7-3C2E");
        // The content resolver serves this UTF-8 vCard for the card uri; the accented FN checks
        // that the name survives decoding.
        shadowOf(app().getContentResolver()).registerInputStream(card, new java.io.ByteArrayInputStream(
                "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Jos\u00e9 M\u00fcller\r\nTEL;TYPE=CELL:9876543210\r\nEND:VCARD\r\n"
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));

        ShareActivity share = (ShareActivity) open(new Intent(Intent.ACTION_SEND).setType("text/x-vcard")
                .putExtra(Intent.EXTRA_STREAM, card));
        clickIn(fragmentView(share, ShareFeedsFragment.class), "Asha Rao");
        assertTrue(shadowOf(share).clickMenuItem(R.id.action_save));
        waitForText("Send to this chat?");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(PersonalChatActivity.class);

        // This finds the msg_common event whose text holds the card's number; its message field is
        // itself a JSON string and is parsed again below.
        waitFor("the card at Asha", () -> asha.lastReceived("msg_common", "9876543210") != null);
        JsonObject sent = new JsonParser().parse(asha.lastReceived("msg_common", "9876543210")
                .get("message").getAsString()).getAsJsonObject();
        // The attachment's name must match the card's FN exactly, accents included.
        assertEquals("Jos\u00e9 M\u00fcller", sent.getAsJsonObject("attachment").get("name").getAsString());
        asha.disconnect();
    }

    @Test
    public void aContactCardFromAnotherAppGoesToThePersonalResourcesPicker() throws Exception {
        signIn("9000000002");
        Uri card = Uri.parse("content://com.android.contacts/contacts/as_vcard/0r7-4D3F");
        shadowOf(app().getContentResolver()).registerInputStream(card, new java.io.ByteArrayInputStream(
                "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Meera Iyer\r\nTEL;TYPE=CELL:9876500000\r\nEND:VCARD\r\n".getBytes()));

        ShareActivity share = (ShareActivity) open(new Intent(Intent.ACTION_SEND).setType("text/x-vcard")
                .putExtra(Intent.EXTRA_STREAM, card));
        // Choosing the Favourites tab and then ok in the confirm fragment sends the card to the
        // personal resources screen instead of a chat.
        clickText("Favourites");
        clickIn(fragmentView(share, ShareConfirmFragment.class), "ok");
        waitForScreen(AddPersonalResourceActivity.class);
    }

    @Test
    public void aDirectShareTargetIsARecentChatAndTakesTheTextStraightToIt() throws Exception {
        ServerUser asha = ashaWritesToRavi();
        // setupService creates the target service directly, without the system binding it.
        ShareChooserTargetService service = Robolectric.setupService(ShareChooserTargetService.class);
        AtomicReference<ChooserTarget> asTarget = new AtomicReference<>();
        // The lookup is retried until the sender's chat appears among the targets, as recent chats
        // may not be loaded on the first ask.
        waitFor("Asha among the chooser targets", () -> {
            AtomicReference<List<ChooserTarget>> targets = new AtomicReference<>();
            // the system asks from a binder thread
            Thread binder = new Thread(() -> targets.set(service.onGetChooserTargets(
                    new ComponentName(app(), ShareActivity.class), new IntentFilter(Intent.ACTION_SEND))));
            binder.start();
            // The main looper is idled in 10 ms steps while the thread runs, so main-thread work
            // the service waits on can still run.
            while (binder.isAlive()) {
                idle(10);
            }
            for (ChooserTarget target : targets.get()) {
                if (target.getTitle().toString().equals("Asha Rao")) {
                    asTarget.set(target);
                }
            }
            return asTarget.get() != null;
        });
        ChooserTarget target = asTarget.get();
        // The target carries the sender's user id as extra_chat_id; the intent opened below merges
        // these extras.
        assertEquals(userId("9000000001"), target.getIntentExtras().getString("extra_chat_id"));

        open(new Intent(Intent.ACTION_SEND).setType("text/plain").setComponent(target.getComponentName())
                .putExtra(Intent.EXTRA_TEXT, "  See you at noon ")
                .putExtras(target.getIntentExtras()));
        PersonalChatActivity chat = waitForScreen(PersonalChatActivity.class);
        assertEquals(userId("9000000001"), chat.getIntent().getStringExtra("extra_user_id"));
        // The text is sent with spaces at both ends and reaches the chat trimmed.
        assertEquals("See you at noon", chat.getIntent().getStringExtra("shared_text_message"));
        asha.disconnect();
    }

    @Test
    public void theImageChooserOffersToSaveAPictureIntoTheAppsFolder() throws Exception {
        // The avatar is uploaded before sign-in, so the profile has a picture to view and share.
        uploadAvatar(ServerUser.login(server, "9000000002"), photo("ravi.png"));
        signIn("9000000002");
        clickText("My profile");
        UserProfileActivity profile = waitForScreen(UserProfileActivity.class);
        click(((quaridor.connectlybase.databinding.UserProfileBinding) binding()).avatarImage);
        ImageViewActivity viewer = waitForScreen(ImageViewActivity.class);
        assertTrue(texts().contains("Ravi Kumar"));

        assertTrue(shadowOf(viewer).clickMenuItem(R.id.action_share));
        Intent[] chooser = new Intent[1];
        waitFor("the chooser", () -> (chooser[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // Sharing from the viewer starts a chooser whose first initial intent is the app's own
        // save target.
        Intent save = (Intent) chooser[0].getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri picture = save.getParcelableExtra(Intent.EXTRA_STREAM);
        File saved = new File(AppConfig.storagePath, picture.getLastPathSegment());
        // The target file is deleted first, so the length check at the end proves a fresh save.
        saved.delete();
        // What the app's FileProvider hands out for this uri: the shared file (Robolectric's
        // ParcelFileDescriptor can't close a real descriptor on this JVM).
        File shared = new File(new File(AppConfig.storagePath, ".hiddenImages"), picture.getLastPathSegment());
        // The hidden copy must be non-empty, or the registered stream would give nothing to save.
        assertTrue(shared + " shared", shared.length() > 0);
        shadowOf(app().getContentResolver()).registerInputStream(picture, new java.io.FileInputStream(shared));

        open(save);
        // SaveImageActivity saves and finishes at once, confirming with a toast.
        assertTrue(screen instanceof SaveImageActivity && screen.isFinishing());
        assertEquals("Saved to gallery", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
    }
}
