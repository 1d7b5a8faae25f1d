/*
 * Click listener holding one UpdateGroupActivity from create; it passes every click, with the
 * clicked view, to onJoinFormClick and keeps no other state.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;


final class UpdateGroupThirdClickListener implements View.OnClickListener {
    private final UpdateGroupActivity activity;

    private UpdateGroupThirdClickListener(UpdateGroupActivity updateGroupActivity) {
        this.activity = updateGroupActivity;
    }

    public static View.OnClickListener create(UpdateGroupActivity activity) {
        return new UpdateGroupThirdClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onJoinFormClick(view);
    }
}
