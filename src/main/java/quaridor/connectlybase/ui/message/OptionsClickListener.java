/*
 * Connects a dialog button or item click to the chat screen's confirmDelete. The options list,
 * checkbox and selected-options list are captured at creation. The dialog and the which value from
 * the click are added at click time. The lists and checkbox are held by reference, so the
 * controller sees their state at the moment of the click, not at creation.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;
import android.widget.CheckBox;

import java.util.List;

final class OptionsClickListener implements DialogInterface.OnClickListener  {
    private final ChatFragment controller;
    private final List options;
    private final CheckBox checkBox;
    private final List selectedOptions;

    private OptionsClickListener(ChatFragment controller, List options, CheckBox checkBox, List selectedOptions) {
        this.controller = controller;
        this.options = options;
        this.checkBox = checkBox;
        this.selectedOptions = selectedOptions;
    }

    public static DialogInterface.OnClickListener create(ChatFragment controller, List options,
                                                         CheckBox checkBox, List selectedOptions) {
        return new OptionsClickListener(
                controller, options, checkBox,
                selectedOptions
        );
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.confirmDelete(options, checkBox, selectedOptions, dialog, which);
    }
}
