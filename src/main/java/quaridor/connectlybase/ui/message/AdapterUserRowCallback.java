/*
 * RxJava action that takes each emitted BasicUser and passes it, with the captured
 * SingleChoiceViewHolder row, to ChatAdapter.bindSingleChoiceResponder.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Action1;

final class AdapterUserRowCallback implements Action1 {
    private final ChatAdapter owner;
    private final ChatAdapter.SingleChoiceViewHolder row;

    private AdapterUserRowCallback(ChatAdapter owner2, ChatAdapter.SingleChoiceViewHolder row2) {
        this.owner = owner2;
        this.row = row2;
    }

    public static Action1 create(ChatAdapter owner2, ChatAdapter.SingleChoiceViewHolder row2) {
        return new AdapterUserRowCallback(owner2, row2);
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 gives Object. A value of another type throws ClassCastException at this
        // cast, while null is forwarded as is.
        this.owner.bindSingleChoiceResponder(this.row, (BasicUser) obj);
    }
}
