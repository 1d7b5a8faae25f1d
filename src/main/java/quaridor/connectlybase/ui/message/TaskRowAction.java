/*
 * RxJava callback that casts a received value to BasicUser and hands it, with the captured task
 * holder, to the static ChatAdapter.bindTaskUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class TaskRowAction implements Action1 {
    private final ChatAdapter.TaskViewHolder holder;

    private TaskRowAction(ChatAdapter.TaskViewHolder holder) {
        this.holder = holder;
    }

    public static Action1 create(ChatAdapter.TaskViewHolder holder) {
        return new TaskRowAction(holder);
    }

    /**
     * For any other type, the cast fails with ClassCastException.
     */
    @Override
    public void call(Object user) {
        ChatAdapter.bindTaskUser(this.holder, (BasicUser)user);
    }
}
