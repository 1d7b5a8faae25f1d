/*
 * RxJava action that casts each emitted value to BasicUser and hands it, with the captured
 * PostViewHolder row, to the static ChatAdapter.bindPostUser. It holds no adapter instance.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Action1;

final class MessageRowUserCallback implements Action1 {
    private final ChatAdapter.PostViewHolder row;

    private MessageRowUserCallback(ChatAdapter.PostViewHolder row2) {
        this.row = row2;
    }

    public static Action1 create(ChatAdapter.PostViewHolder row2) {
        return new MessageRowUserCallback(row2);
    }

    @Override
    public void call(Object obj) {
        ChatAdapter.bindPostUser(this.row, (BasicUser) obj);
    }
}
