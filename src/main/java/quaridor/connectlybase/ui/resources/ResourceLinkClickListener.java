/*
 * Click listener bound to one link message: when its view is tapped, it passes that message and
 * the view to the detail activity's onLinkClicked, so each link row needs its own instance.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.message.LinkMessage;

import android.view.View;

final class ResourceLinkClickListener implements View.OnClickListener {
    private final ResourceDetailActivity activity;
    private final LinkMessage message;

    private ResourceLinkClickListener(ResourceDetailActivity activity, LinkMessage message) {
        this.activity = activity;
        this.message = message;
    }

    public static View.OnClickListener create(ResourceDetailActivity activity, LinkMessage message) {
        return new ResourceLinkClickListener(activity, message);
    }

    @Override
    public void onClick(View view) {
        activity.onLinkClicked(message, view);
    }
}
