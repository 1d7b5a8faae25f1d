/*
 * RxJava callback that casts a received value to BasicUser and passes it, with the captured event
 * holder, to bindEventResponder on the adapter instance.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class EventUserAction implements Action1 {
    /**
     * An adapter reference is kept because bindEventResponder is called through the instance,
     * unlike the class-qualified bindEventUser.
     */
    private final ChatAdapter owner;
    private final ChatAdapter.EventViewHolder holder;

    private EventUserAction(ChatAdapter owner, ChatAdapter.EventViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static Action1 create(ChatAdapter owner, ChatAdapter.EventViewHolder holder) {
        return new EventUserAction(owner, holder);
    }

    @Override
    public void call(Object user) {
        this.owner.bindEventResponder(this.holder, (BasicUser)user);
    }
}
