package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.custommessage.response.OptionsResponseInput.OnOptionSelectedListener;

/**
 * Binds a single-option selection to its Message. The selected index goes straight to
 * onOptionSelected with no range check here.
 */
final class IndexSelectionListener implements OnOptionSelectedListener  {
    private final GroupController controller;
    private final Message message;

    private IndexSelectionListener(GroupController controller, Message message) {
        this.controller = controller;
        this.message = message;
    }

    public static OnOptionSelectedListener create(GroupController controller, Message message)  {
        return new IndexSelectionListener(controller, message);
    }

    @Override
    public void onOptionSelected(int args) {
        GroupController.onOptionSelected(controller, message, args);
    }
}
