/*
 * Click handler holding a task row holder and a message. A click forwards both, with the view, to
 * the adapter's onTaskForwardClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class TaskMessageClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.TaskViewHolder holder;
    private final Message message;

    private TaskMessageClickListener(ChatAdapter owner, ChatAdapter.TaskViewHolder holder, Message message) {
        this.owner = owner;
        this.holder = holder;
        this.message = message;
    }

    /**
     * Static factory. Each call makes a fresh listener that holds its own holder and message.
     */
    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.TaskViewHolder holder, Message message) {
        return new TaskMessageClickListener(owner, holder, message);
    }

    @Override
    public void onClick(View view) {
        this.owner.onTaskForwardClick(this.holder, this.message, view);
    }
}
