/*
 * RxJava action that casts each emitted value to BasicUser and passes it, with the captured
 * CustomFormViewHolder row, to the static ChatAdapter.bindCustomFormUser. It holds no adapter
 * instance.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Action1;

final class InviteRowUserCallback implements Action1 {
    private final ChatAdapter.CustomFormViewHolder row;

    private InviteRowUserCallback(ChatAdapter.CustomFormViewHolder row2) {
        this.row = row2;
    }

    public static Action1 create(ChatAdapter.CustomFormViewHolder row2) {
        return new InviteRowUserCallback(row2);
    }

    @Override
    public void call(Object obj) {
        ChatAdapter.bindCustomFormUser(this.row, (BasicUser) obj);
    }
}
