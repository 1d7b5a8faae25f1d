/*
 * Casts each received item to RestResponse and passes it to
 * PostAttachmentPreviewActivity.handleResourceResponse. Unlike PreviewAttachmentResponseHandler,
 * it carries no attachment, only the activity.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class PreviewResponseHandler implements Action1 {
    private final PostAttachmentPreviewActivity activity;

    private PreviewResponseHandler(PostAttachmentPreviewActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PostAttachmentPreviewActivity activity) {
        return new PreviewResponseHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.handleResourceResponse((RestResponse) object);
    }
}
