/*
 * RxJava action that casts each emitted value to BasicUser and passes it, with the
 * SingleChoiceViewHolder stored in the field owner, to the static
 * ChatAdapter.bindSingleChoiceUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Action1;

final class UserRowUserCallback implements Action1 {
    private final ChatAdapter.SingleChoiceViewHolder owner;

    private UserRowUserCallback(ChatAdapter.SingleChoiceViewHolder owner2) {
        this.owner = owner2;
    }

    public static Action1 create(ChatAdapter.SingleChoiceViewHolder owner2) {
        return new UserRowUserCallback(owner2);
    }

    @Override
    public void call(Object obj) {
        ChatAdapter.bindSingleChoiceUser(this.owner, (BasicUser) obj);
    }
}
