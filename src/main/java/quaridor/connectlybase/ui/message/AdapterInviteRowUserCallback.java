/*
 * RxJava action that forwards each emitted BasicUser, together with the CustomFormViewHolder row
 * captured at creation, to ChatAdapter.bindCustomFormResponder.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Action1;

final class AdapterInviteRowUserCallback implements Action1 {
    private final ChatAdapter owner;
    private final ChatAdapter.CustomFormViewHolder row;

    private AdapterInviteRowUserCallback(ChatAdapter owner2, ChatAdapter.CustomFormViewHolder row2) {
        this.owner = owner2;
        this.row = row2;
    }

    public static Action1 create(ChatAdapter owner2, ChatAdapter.CustomFormViewHolder row2) {
        return new AdapterInviteRowUserCallback(owner2, row2);
    }

    @Override
    public void call(Object obj) {
        // The argument arrives as Object from the raw Action1. A value that is not a BasicUser
        // fails this cast, while null is passed on as is.
        this.owner.bindCustomFormResponder(this.row, (BasicUser) obj);
    }
}
