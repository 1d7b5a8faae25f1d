/*
 * RxJava action that passes each emitted BasicUser, with the captured AudioViewHolder row, to the
 * static ChatAdapter.bindAudioUser. Because that method is static, it needs no adapter instance.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Action1;

final class ContactRowUserCallback implements Action1 {
    private final ChatAdapter.AudioViewHolder row;

    private ContactRowUserCallback(ChatAdapter.AudioViewHolder row2) {
        this.row = row2;
    }

    public static Action1 create(ChatAdapter.AudioViewHolder row2) {
        return new ContactRowUserCallback(row2);
    }

    @Override
    public void call(Object obj) {
        ChatAdapter.bindAudioUser(this.row, (BasicUser) obj);
    }
}
