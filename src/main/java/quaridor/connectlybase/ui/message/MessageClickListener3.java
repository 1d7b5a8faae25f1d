/*
 * Click handler that binds a row position and a message. On a click it passes both, with the view,
 * to the adapter's onCustomFormRespondClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class MessageClickListener3 implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * Captured once at creation and not recomputed on click.
     */
    private final int position;
    private final Message message;

    private MessageClickListener3(ChatAdapter owner, int position, Message message) {
        this.owner = owner;
        this.position = position;
        this.message = message;
    }

    public static View.OnClickListener create(ChatAdapter owner, int position, Message message) {
        return new MessageClickListener3(owner, position, message);
    }

    @Override
    public void onClick(View view) {
        // Arguments go in the order position, message, view, matching the adapter method.
        this.owner.onCustomFormRespondClick(this.position, this.message, view);
    }
}
