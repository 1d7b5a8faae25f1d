/*
 * RxJava callback that casts each received value to BasicUser and passes it to the adapter's
 * onUserClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class MessageUserAction implements Action1 {
    private final ChatAdapter owner;

    private MessageUserAction(ChatAdapter owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatAdapter owner) {
        return new MessageUserAction(owner);
    }

    /**
     * A value of any other type fails the cast.
     */
    @Override
    public void call(Object user) {
        this.owner.onUserClick((BasicUser)user);
    }
}
