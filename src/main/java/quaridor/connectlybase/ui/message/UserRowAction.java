/*
 * RxJava callback that casts each received value to BasicUser and passes it, with the captured
 * like/dislike poll holder, to the static ChatAdapter.bindLikeDislikeUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class UserRowAction implements Action1 {
    private final ChatAdapter.LikeDislikePollViewHolder holder;

    private UserRowAction(ChatAdapter.LikeDislikePollViewHolder holder) {
        this.holder = holder;
    }

    public static Action1 create(ChatAdapter.LikeDislikePollViewHolder holder) {
        return new UserRowAction(holder);
    }

    /**
     * Values that are not BasicUser fail the cast with ClassCastException.
     */
    @Override
    public void call(Object user) {
        ChatAdapter.bindLikeDislikeUser(this.holder, (BasicUser)user);
    }
}
