/*
 * Holds one UpdateGroupActivity, given through create, and keeps no other state; the view passed
 * on is whichever view the listener is set on.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;


/**
 * Forwards clicks, with the clicked view, to the activity's onEditJoinFormClick.
 */
final class UpdateGroupActivityClickListener implements View.OnClickListener {
    private final UpdateGroupActivity activity;

    private UpdateGroupActivityClickListener(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UpdateGroupActivity activity) {
        return new UpdateGroupActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onEditJoinFormClick(view);
    }
}
