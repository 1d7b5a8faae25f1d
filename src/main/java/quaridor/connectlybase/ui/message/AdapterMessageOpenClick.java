/*
 * Click listener holding a ChatAdapter and a Message. A tap calls onTaskStarClick with the stored
 * message and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;


final class AdapterMessageOpenClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final Message message;

    private AdapterMessageOpenClick(ChatAdapter owner2, Message message2) {
        this.owner = owner2;
        this.message = message2;
    }

    /**
     * Static factory over the private constructor. Each call yields a new listener bound to the
     * given message.
     */
    public static View.OnClickListener create(ChatAdapter owner2, Message message2) {
        return new AdapterMessageOpenClick(owner2, message2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onTaskStarClick(this.message, view);
    }
}
