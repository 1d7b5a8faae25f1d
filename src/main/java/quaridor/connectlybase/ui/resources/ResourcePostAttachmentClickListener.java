/*
 * Click listener bound to a single attachment of a post message; tapping its view hands that
 * attachment and the view to the detail activity's onPostAttachmentClicked.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.message.PostMessage;

import android.view.View;

final class ResourcePostAttachmentClickListener implements View.OnClickListener {
    private final ResourceDetailActivity activity;
    /**
     * Fixed for each listener, so every attachment view needs its own instance, created through
     * the factory.
     */
    private final PostMessage.Attachment attachment;

    private ResourcePostAttachmentClickListener(ResourceDetailActivity activity, PostMessage.Attachment attachment) {
        this.activity = activity;
        this.attachment = attachment;
    }

    public static View.OnClickListener create(ResourceDetailActivity activity, PostMessage.Attachment attachment) {
        return new ResourcePostAttachmentClickListener(activity, attachment);
    }

    @Override
    public void onClick(View view) {
        activity.onPostAttachmentClicked(attachment, view);
    }
}
