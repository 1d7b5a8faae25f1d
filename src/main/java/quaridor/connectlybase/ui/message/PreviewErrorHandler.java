/*
 * Casts each received item to Throwable and passes it to
 * PostAttachmentPreviewActivity.reportError; an item of any other type raises ClassCastException
 * instead.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class PreviewErrorHandler implements Action1 {
    private final PostAttachmentPreviewActivity activity;

    private PreviewErrorHandler(PostAttachmentPreviewActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PostAttachmentPreviewActivity activity) {
        return new PreviewErrorHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.reportError((Throwable) object);
    }
}
