/*
 * Forwards clicks on the settings screen's mute row to GroupSettingsActivity through its static
 * dispatch method, because the handler there is private.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class AutoDestructClickListener implements View.OnClickListener{
    private final GroupSettingsActivity activity;

    private AutoDestructClickListener(GroupSettingsActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(GroupSettingsActivity activity) {

        return new AutoDestructClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The handler clears a mute that is active, or opens the mute duration dialog when no mute
        // is active.
        GroupSettingsActivity.dispatchAutoDestructClick(activity, view);
    }
}
