/*
 * Binds one Attachment to a view click: each click calls PreviewPagerAdapter.openFile with the
 * attachment captured at create time and the clicked view. The attachment is fixed for the
 * instance's lifetime, so each attachment needs its own handler.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.PostMessage.Attachment;

import android.view.View;
import android.view.View.OnClickListener;

final class PreviewAttachmentClickHandler implements OnClickListener {
    private final PostAttachmentPreviewActivity.PreviewPagerAdapter controller;
    private final Attachment attachment;

    private PreviewAttachmentClickHandler(PostAttachmentPreviewActivity.PreviewPagerAdapter controller, Attachment attachment) {
        this.controller = controller;
        this.attachment = attachment;
    }

    public static OnClickListener create(PostAttachmentPreviewActivity.PreviewPagerAdapter controller, Attachment attachment) {
        return new PreviewAttachmentClickHandler(controller, attachment);
    }

    @Override
    public void onClick(View view) {
        this.controller.openFile(this.attachment, view);
    }
}
