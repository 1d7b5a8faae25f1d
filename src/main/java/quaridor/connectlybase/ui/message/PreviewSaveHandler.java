/*
 * Casts each received item to String and calls PostAttachmentPreviewActivity.showExistingResource
 * with it, preceded by the Resource captured when create was called. That resource stays fixed for
 * every item this instance handles.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.Resource;

import rx.functions.Action1;

final class PreviewSaveHandler implements Action1 {
    private final PostAttachmentPreviewActivity activity;
    private final Resource resource;

    private PreviewSaveHandler(PostAttachmentPreviewActivity activity, Resource resource) {
        this.activity = activity;
        this.resource = resource;
    }

    public static Action1 create(PostAttachmentPreviewActivity activity, Resource resource) {
        return new PreviewSaveHandler(activity, resource);
    }

    @Override
    public void call(Object object) {
        this.activity.showExistingResource(this.resource, (String) object);
    }
}
