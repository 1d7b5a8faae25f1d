/*
 * Click listener that holds a ChatFragment. On a tap it hands the fragment and the clicked view to
 * the static ChatFragment.handleConversationClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class ConversationClick implements View.OnClickListener {
    private final ChatFragment owner;

    private ConversationClick(ChatFragment owner2) {
        this.owner = owner2;
    }

    public static View.OnClickListener create(ChatFragment owner2) {
        return new ConversationClick(owner2);
    }

    @Override
    public void onClick(View view) {
        ChatFragment.handleConversationClick(this.owner, view);
    }
}
