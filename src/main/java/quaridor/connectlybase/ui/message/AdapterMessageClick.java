/*
 * Click listener that keeps a ChatAdapter and a Message. On a tap it calls onTaskLikeClick with
 * that message and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;


final class AdapterMessageClick implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * The click reports the message held since creation; it is not looked up again when the tap
     * happens.
     */
    private final Message message;

    private AdapterMessageClick(ChatAdapter owner2, Message message2) {
        this.owner = owner2;
        this.message = message2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, Message message2) {
        return new AdapterMessageClick(owner2, message2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onTaskLikeClick(this.message, view);
    }
}
