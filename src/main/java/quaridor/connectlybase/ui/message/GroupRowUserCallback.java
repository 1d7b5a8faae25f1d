/*
 * RxJava action that casts each emitted value to BasicUser and passes it, with the captured
 * MultiChoiceViewHolder row, to the static ChatAdapter.bindMultiChoiceUser. It holds no adapter
 * instance.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Action1;

final class GroupRowUserCallback implements Action1 {
    private final ChatAdapter.MultiChoiceViewHolder row;

    private GroupRowUserCallback(ChatAdapter.MultiChoiceViewHolder row2) {
        this.row = row2;
    }

    public static Action1 create(ChatAdapter.MultiChoiceViewHolder row2) {
        return new GroupRowUserCallback(row2);
    }

    @Override
    public void call(Object obj) {
        ChatAdapter.bindMultiChoiceUser(this.row, (BasicUser) obj);
    }
}
