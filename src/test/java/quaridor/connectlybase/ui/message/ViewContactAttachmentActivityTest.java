/*
 * Sends a phone contact to the feed through the attach menu and a faked contact picker result. It
 * checks that the member receives it on "msg_common", then opens the contact card from the chat
 * and expects its name and number. The fake phone book entry goes into the static
 * PhoneContacts.ENTRIES list and is cleared in finally, so it does not carry over into other
 * tests.
 */
package quaridor.connectlybase.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.quaridor.premiumapp.home.FeedActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.junit.Test;

import quaridor.testing.PhoneContacts;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A contact card from the phone sent to the feed, and opened from the chat. */
public class ViewContactAttachmentActivityTest extends ChatTestBase {

    @Test
    public void aContactFromThePhoneReachesTheMemberAndItsCardOpens() throws Exception {
        PhoneContacts.ENTRIES.add(new String[]{"Dr Kapoor", "9876543210"});
        try {
            ServerUser asha = ServerUser.login(server, ASHA).connect("msg_common");
            FeedActivity feed = openFeed(RAVI);
            assertTrue(shadowOf(feed).clickMenuItem(R.id.action_attach));
            click(chat().contact.getRoot());
            answerPicker(feed, Activity.RESULT_OK, new Intent().setData(
                    Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
            // The member receiving the name on "msg_common" proves the card was sent, not only
            // shown locally.
            waitForEvent(asha, "msg_common", "Dr Kapoor");

            clickText("Dr Kapoor");
            waitForScreen(ViewContactAttachmentActivity.class);
            waitForText("9876543210");
            assertTrue(texts().contains("Dr Kapoor"));
            asha.disconnect();
        } finally {
            PhoneContacts.ENTRIES.clear();
        }
    }
}
