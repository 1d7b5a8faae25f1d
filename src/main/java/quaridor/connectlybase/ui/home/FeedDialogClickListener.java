/*
 * Binds a Feed to a ChatListFragment as a dialog click listener; each click forwards the feed, the
 * dialog and the clicked button index to the fragment's onDeleteConfirmed.
 */
package quaridor.connectlybase.ui.home;

import android.content.DialogInterface;

final class FeedDialogClickListener implements DialogInterface.OnClickListener {
    private final ChatListFragment fragment;
    private final Feed feed;

    public static DialogInterface.OnClickListener create(ChatListFragment fragment, Feed feed) {
        return new FeedDialogClickListener(fragment, feed);
    }

    private FeedDialogClickListener(ChatListFragment fragment, Feed feed) {
        this.fragment = fragment;
        this.feed = feed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onDeleteConfirmed(feed, dialog, which);
    }
}
