/*
 * Checked-change listener holding one UpdateGroupActivity; every change of its button goes, with
 * the button and its new checked state, to onJoinFormToggled, and the listener stores nothing
 * itself.
 */
package quaridor.connectlybase.ui.group;

import android.widget.CompoundButton;


final class UpdateGroupCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final UpdateGroupActivity activity;

    private UpdateGroupCheckedChangeListener(UpdateGroupActivity updateGroupActivity) {
        this.activity = updateGroupActivity;
    }

    public static CompoundButton.OnCheckedChangeListener create(UpdateGroupActivity activity) {
        return new UpdateGroupCheckedChangeListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.onJoinFormToggled(button, isChecked);
    }
}
