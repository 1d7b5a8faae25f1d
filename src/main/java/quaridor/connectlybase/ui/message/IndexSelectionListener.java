/*
 * Connects the opinion-poll dialog's single-option callback to the chat screen. The message
 * captured at creation and the selected int index are passed to the controller's
 * submitSingleChoice. The index is not range-checked here.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.custommessage.response.OpinionPollDialogFragment.OnOptionSelectedListener;

final class IndexSelectionListener implements OnOptionSelectedListener  {
    private final ChatFragment controller;
    private final Message message;

    private IndexSelectionListener(ChatFragment controller, Message message) {
        this.controller = controller;
        this.message = message;
    }

    public static OnOptionSelectedListener create(ChatFragment controller, Message message)  {
        return new IndexSelectionListener(controller, message);
    }

    @Override
    public void onOptionSelected(int args) {
        controller.submitSingleChoice(message, args);
    }
}
