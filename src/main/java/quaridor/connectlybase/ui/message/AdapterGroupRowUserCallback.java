/*
 * RxJava action that receives a BasicUser and passes it, with the captured MultiChoiceViewHolder
 * row, to ChatAdapter.bindMultiChoiceResponder.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Action1;

final class AdapterGroupRowUserCallback implements Action1 {
    private final ChatAdapter owner;
    private final ChatAdapter.MultiChoiceViewHolder row;

    private AdapterGroupRowUserCallback(ChatAdapter owner2, ChatAdapter.MultiChoiceViewHolder row2) {
        this.owner = owner2;
        this.row = row2;
    }

    public static Action1 create(ChatAdapter owner2, ChatAdapter.MultiChoiceViewHolder row2) {
        return new AdapterGroupRowUserCallback(owner2, row2);
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 hands in Object. Any value other than a BasicUser throws
        // ClassCastException here, while null is passed through unchanged.
        this.owner.bindMultiChoiceResponder(this.row, (BasicUser) obj);
    }
}
