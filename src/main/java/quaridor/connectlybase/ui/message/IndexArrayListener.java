/*
 * Connects the opinion-poll dialog's submit callback to the chat screen. The message captured at
 * creation is paired with the submitted Integer array and sent to submitMultiChoice. The array
 * reference is passed on as received; nothing is copied or checked here.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.custommessage.response.OpinionPollDialogFragment.OnSubmitListener;

final class IndexArrayListener implements OnSubmitListener  {
    private final ChatFragment controller;
    private final Message message;

    private IndexArrayListener(ChatFragment controller, Message message)    {
        this.controller = controller;
        this.message = message;
    }

    public static OnSubmitListener create(ChatFragment controller,
                                Message message)    {
        return new IndexArrayListener(controller, message);
    }


    @Override
    public void onSubmit(Integer[] args) {
        controller.submitMultiChoice(message, args);
    }
}
