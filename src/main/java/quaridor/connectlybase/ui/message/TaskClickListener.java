/*
 * Click handler that captures a task row holder and its TaskMessage. On a click it passes them,
 * with the view, to the adapter's onTaskContentClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.TaskMessage;

import android.view.View;

final class TaskClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.TaskViewHolder holder;
    /**
     * Typed as TaskMessage to match the parameter onTaskContentClick takes.
     */
    private final TaskMessage task;

    private TaskClickListener(ChatAdapter owner, ChatAdapter.TaskViewHolder holder, TaskMessage task) {
        this.owner = owner;
        this.holder = holder;
        this.task = task;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.TaskViewHolder holder, TaskMessage task) {
        return new TaskClickListener(owner, holder, task);
    }

    @Override
    public void onClick(View view) {
        this.owner.onTaskContentClick(this.holder, this.task, view);
    }
}
