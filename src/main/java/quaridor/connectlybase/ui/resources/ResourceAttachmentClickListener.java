/*
 * Binds one attachment message to the detail activity, so that a click on that attachment's view
 * is sent to onFileAttachmentClicked together with the view; the message is fixed at creation, so
 * each attachment needs its own listener.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;

import android.view.View;

final class ResourceAttachmentClickListener implements View.OnClickListener {
    private final ResourceDetailActivity activity;
    private final AttachmentMessage message;

    private ResourceAttachmentClickListener(ResourceDetailActivity activity, AttachmentMessage message) {
        this.activity = activity;
        this.message = message;
    }

    public static View.OnClickListener create(ResourceDetailActivity activity, AttachmentMessage message) {
        return new ResourceAttachmentClickListener(activity, message);
    }

    @Override
    public void onClick(View view) {
        activity.onFileAttachmentClicked(message, view);
    }
}
