package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.custommessage.response.ValueResponseInput.OnValueEnteredListener;

/**
 * Binds a numeric entry to its Message. The double is forwarded unvalidated, so NaN or infinity
 * reach onValueEntered unchanged.
 */
final class DoubleValueListener implements OnValueEnteredListener  {
    private final GroupController controller;
    private final Message message;

    private DoubleValueListener(GroupController controller, Message message)    {
        this.controller = controller;
        this.message = message;
    }

    public static OnValueEnteredListener create(GroupController controller, Message message) {
        return new DoubleValueListener(controller, message);
    }

    @Override
    public void onValueEntered(double args) {
        GroupController.onValueEntered(controller, message, args);
    }
}
