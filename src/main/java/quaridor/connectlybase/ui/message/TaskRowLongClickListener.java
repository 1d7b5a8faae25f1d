/*
 * Long-click handler for a task row that delegates to the static ChatAdapter.onTaskLongClick with
 * its holder.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class TaskRowLongClickListener implements View.OnLongClickListener {
    private final ChatAdapter.TaskViewHolder holder;

    private TaskRowLongClickListener(ChatAdapter.TaskViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(ChatAdapter.TaskViewHolder holder) {
        return new TaskRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View view) {
        // The boolean result is returned so Android knows whether the long click was consumed.
        return ChatAdapter.onTaskLongClick(this.holder, view);
    }
}
