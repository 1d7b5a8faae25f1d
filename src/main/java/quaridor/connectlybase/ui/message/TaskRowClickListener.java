/*
 * Click handler keeping an adapter and a task row holder. A click calls the adapter's
 * onTaskUserClick with that holder and the view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class TaskRowClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * No message is captured, so the holder is the only row context passed on.
     */
    private final ChatAdapter.TaskViewHolder holder;

    private TaskRowClickListener(ChatAdapter owner, ChatAdapter.TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.TaskViewHolder holder) {
        return new TaskRowClickListener(owner, holder);
    }

    @Override
    public void onClick(View view) {
        this.owner.onTaskUserClick(this.holder, view);
    }
}
