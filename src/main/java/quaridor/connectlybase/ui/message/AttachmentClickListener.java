/*
 * Click handler holding a row position, the message and one of its attachments. On a click it
 * passes all three, with the clicked view, to the adapter's onAudioPlayClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class AttachmentClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final int position;
    /**
     * The message and the attachment are both kept, because the adapter method takes them as
     * separate arguments.
     */
    private final Message message;
    private final AttachmentMessage attachment;

    private AttachmentClickListener(ChatAdapter owner, int position, Message message, AttachmentMessage attachment) {
        this.owner = owner;
        this.position = position;
        this.message = message;
        this.attachment = attachment;
    }

    public static View.OnClickListener create(ChatAdapter owner, int position, Message message, AttachmentMessage attachment) {
        return new AttachmentClickListener(owner, position, message, attachment);
    }

    @Override
    public void onClick(View view) {
        // Arguments follow onAudioPlayClick's order: position, message, attachment, then view. The
        // position is the one fixed at creation.
        this.owner.onAudioPlayClick(this.position, this.message, this.attachment, view);
    }
}
