package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Long press on a task row, keyed only by its holder.
 */
final class TaskRowLongClickListener implements View.OnLongClickListener {
    private final ChatAdapter.TaskRowHolder holder;

    private TaskRowLongClickListener(ChatAdapter.TaskRowHolder holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(ChatAdapter.TaskRowHolder holder) {
        return new TaskRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View view) {
        return ChatAdapter.access$10800(this.holder, view);
    }
}
