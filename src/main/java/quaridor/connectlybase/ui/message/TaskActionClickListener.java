/*
 * Click handler binding a task row holder and its message. On a click it forwards both, with the
 * view, to the adapter's onTaskCommentClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class TaskActionClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.TaskViewHolder holder;
    /**
     * Held as the general Message type, unlike TaskClickListener, which keeps a TaskMessage.
     */
    private final Message message;

    private TaskActionClickListener(ChatAdapter owner, ChatAdapter.TaskViewHolder holder, Message message) {
        this.owner = owner;
        this.holder = holder;
        this.message = message;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.TaskViewHolder holder, Message message) {
        return new TaskActionClickListener(owner, holder, message);
    }

    @Override
    public void onClick(View view) {
        this.owner.onTaskCommentClick(this.holder, this.message, view);
    }
}
