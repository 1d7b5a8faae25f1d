/*
 * RxJava callback that casts a received value to BasicUser and passes it, with the captured poll
 * holder, to bindLikeDislikeResponder on the adapter instance.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class UserRowUserAction implements Action1 {
    /**
     * Unlike UserRowAction, this keeps an adapter reference, because bindLikeDislikeResponder is
     * called through an instance rather than the class.
     */
    private final ChatAdapter owner;
    private final ChatAdapter.LikeDislikePollViewHolder holder;

    private UserRowUserAction(ChatAdapter owner, ChatAdapter.LikeDislikePollViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static Action1 create(ChatAdapter owner, ChatAdapter.LikeDislikePollViewHolder holder) {
        return new UserRowUserAction(owner, holder);
    }

    @Override
    public void call(Object user) {
        this.owner.bindLikeDislikeResponder(this.holder, (BasicUser)user);
    }
}
