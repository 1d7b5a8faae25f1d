package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Takes no message; only the adapter and the live holder are passed, so the handler reads the
 * holder at click time.
 */
final class TaskRowClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.TaskRowHolder holder;

    private TaskRowClickListener(ChatAdapter owner, ChatAdapter.TaskRowHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.TaskRowHolder holder) {
        return new TaskRowClickListener(owner, holder);
    }

    @Override
    public void onClick(View view) {
        ChatAdapter.access$8600(this.owner, this.holder, view);
    }
}
