/*
 * Click handler that fixes one row's position and announcement when it is created. On a click it
 * passes both, with the clicked view, to the adapter's onAnnouncementClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;

import android.view.View;

final class AnnouncementClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * Adapter position captured at creation. It is not read again when the click arrives, so it
     * holds the value from the bind that made this listener.
     */
    private final int position;
    private final AnnouncementMessage announcement;

    private AnnouncementClickListener(ChatAdapter owner, int position, AnnouncementMessage announcement) {
        this.owner = owner;
        this.position = position;
        this.announcement = announcement;
    }

    /**
     * Static factory and the only way in, since the constructor is private.
     */
    public static View.OnClickListener create(ChatAdapter owner, int position, AnnouncementMessage announcement) {
        return new AnnouncementClickListener(owner, position, announcement);
    }

    @Override
    public void onClick(View view) {
        this.owner.onAnnouncementClick(this.position, this.announcement, view);
    }
}
