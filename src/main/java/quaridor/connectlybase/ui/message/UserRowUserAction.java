package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

/**
 * Passes both the adapter and the row holder along with the user. Each emitted item must be a
 * BasicUser or the cast throws.
 */
final class UserRowUserAction implements Action1 {
    private final ChatAdapter owner;
    private final ChatAdapter.UserRowHolder2 holder;

    private UserRowUserAction(ChatAdapter owner, ChatAdapter.UserRowHolder2 holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static Action1 create(ChatAdapter owner, ChatAdapter.UserRowHolder2 holder) {
        return new UserRowUserAction(owner, holder);
    }

    @Override
    public void call(Object user) {
        ChatAdapter.access$10100(this.owner, this.holder, (BasicUser)user);
    }
}
