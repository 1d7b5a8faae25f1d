/*
 * Click listener that binds one adapter position, its message and its attachment. On a tap it
 * hands all three, plus the clicked view, to ChatAdapter.onVoicePlayClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;


final class AdapterAttachmentClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final int position;
    private final Message message;
    private final AttachmentMessage attachment;

    private AdapterAttachmentClick(ChatAdapter owner2, int position2, Message message2, AttachmentMessage attachment2) {
        this.owner = owner2;
        // The position is fixed when the listener is made and is not re-read at click time, so it
        // is the row's position as it was at bind time.
        this.position = position2;
        this.message = message2;
        this.attachment = attachment2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, int position2, Message message2, AttachmentMessage attachment2) {
        return new AdapterAttachmentClick(owner2, position2, message2, attachment2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onVoicePlayClick(this.position, this.message, this.attachment, view);
    }
}
