/*
 * RxJava callback that receives a user, casts it to BasicUser and passes it, with the captured
 * event holder, to the static ChatAdapter.bindEventUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class EventRowAction implements Action1 {
    private final ChatAdapter.EventViewHolder holder;

    private EventRowAction(ChatAdapter.EventViewHolder holder) {
        this.holder = holder;
    }

    public static Action1 create(ChatAdapter.EventViewHolder holder) {
        return new EventRowAction(holder);
    }

    /**
     * A value that is not a BasicUser fails the cast with ClassCastException.
     */
    @Override
    public void call(Object user) {
        ChatAdapter.bindEventUser(this.holder, (BasicUser)user);
    }
}
