/*
 * Forwards a dialog button press to PostAttachmentPreviewActivity.openResourceDetail, putting the
 * Resource fixed at create time before the dialog and the pressed button index. Each instance is
 * bound to one resource, so a dialog for another resource needs a new handler.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.Resource;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class PreviewDeleteConfirmHandler implements OnClickListener {
    private final PostAttachmentPreviewActivity activity;
    private final Resource resource;

    private PreviewDeleteConfirmHandler(PostAttachmentPreviewActivity activity, Resource resource) {
        this.activity = activity;
        this.resource = resource;
    }

    public static OnClickListener create(PostAttachmentPreviewActivity activity, Resource resource) {
        return new PreviewDeleteConfirmHandler(activity, resource);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.activity.openResourceDetail(this.resource, dialogInterface, n);
    }
}
