package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.Resource;

import android.content.DialogInterface;

/**
 * Dialog handler bound to one Resource. The dialog and the clicked index are passed unchanged to
 * GroupController.openResourceDetail.
 */
final class ResourceClickListener implements DialogInterface.OnClickListener  {
    private final GroupController controller;
    private final Resource resource;

    private ResourceClickListener(GroupController controller, Resource resource)   {
        this.controller = controller;
        this.resource = resource;
    }

    public static DialogInterface.OnClickListener create(
            GroupController controller,
            Resource resource)  {
        return new ResourceClickListener(controller,
                resource);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value of which is the raw DialogInterface button or item index.
        GroupController.openResourceDetail(
                controller, resource, dialog, which
        );
    }
}
