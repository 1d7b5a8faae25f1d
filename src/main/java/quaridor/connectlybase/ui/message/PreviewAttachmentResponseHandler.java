/*
 * An Action1 that casts each received item to RestResponse and passes it, together with the
 * Attachment captured by create, to PostAttachmentPreviewActivity.updateAttachmentState. The
 * attachment comes first in the call and stays the same for every response this instance gets.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.PostMessage.Attachment;

import rx.functions.Action1;

final class PreviewAttachmentResponseHandler implements Action1 {
    private final PostAttachmentPreviewActivity activity;
    private final Attachment attachment;

    private PreviewAttachmentResponseHandler(PostAttachmentPreviewActivity activity, Attachment attachment) {
        this.activity = activity;
        this.attachment = attachment;
    }

    public static Action1 create(PostAttachmentPreviewActivity activity, Attachment attachment) {
        return new PreviewAttachmentResponseHandler(activity, attachment);
    }

    @Override
    public void call(Object object) {
        this.activity.updateAttachmentState(this.attachment, (RestResponse) object);
    }
}
