/*
 * Casts each received item to Throwable and passes it to PostAttachmentPreviewActivity.showError,
 * adapting that method to an RxJava Action1 error callback.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class PreviewFailureHandler implements Action1 {
    private final PostAttachmentPreviewActivity activity;

    private PreviewFailureHandler(PostAttachmentPreviewActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PostAttachmentPreviewActivity activity) {
        return new PreviewFailureHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.showError((Throwable) object);
    }
}
