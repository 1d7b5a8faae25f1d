package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Click handler that passes the clicked View unchanged to GroupController.onViewClick.
 */
final class ViewClickListener implements View.OnClickListener  {
    private final GroupController controller;

    private ViewClickListener(GroupController controller) {
        this.controller = controller;
    }

    public static View.OnClickListener create(GroupController controller)  {
        return new ViewClickListener(controller);
    }

    @Override
    public void onClick(View view) {
        GroupController.onViewClick(controller, view);
    }
}
