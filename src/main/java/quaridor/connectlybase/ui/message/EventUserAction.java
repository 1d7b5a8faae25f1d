package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

/**
 * Passes the adapter, the event row holder and each user on. Items that are not BasicUser fail the
 * cast.
 */
final class EventUserAction implements Action1 {
    private final ChatAdapter owner;
    private final ChatAdapter.EventRowHolder holder;

    private EventUserAction(ChatAdapter owner, ChatAdapter.EventRowHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static Action1 create(ChatAdapter owner, ChatAdapter.EventRowHolder holder) {
        return new EventUserAction(owner, holder);
    }

    @Override
    public void call(Object user) {
        ChatAdapter.access$9500(this.owner, this.holder, (BasicUser)user);
    }
}
