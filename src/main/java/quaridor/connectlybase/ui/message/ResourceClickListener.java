/*
 * Dialog click listener that forwards the Resource captured at creation, together with the clicked
 * dialog and the which value, to the controller's openResourceDetail. The which value is the item
 * position for list clicks or a negative constant for buttons.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.Resource;

import android.content.DialogInterface;

final class ResourceClickListener implements DialogInterface.OnClickListener  {
    private final ChatFragment controller;
    private final Resource resource;

    private ResourceClickListener(ChatFragment controller, Resource resource)   {
        this.controller = controller;
        this.resource = resource;
    }

    public static DialogInterface.OnClickListener create(
            ChatFragment controller,
            Resource resource)  {
        return new ResourceClickListener(controller,
                resource);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.openResourceDetail(
                resource, dialog, which
        );
    }
}
