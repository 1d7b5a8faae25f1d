/*
 * Switch listener that forwards every checked-state change, with the button and its new state, to
 * CustomNotificationSettingsActivity.onSwitchCheckedChanged.
 */
package quaridor.connectlybase.ui.group.setting;

import android.widget.CompoundButton;

final class CustomNotificationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final CustomNotificationSettingsActivity activity;

    private CustomNotificationCheckedListener(CustomNotificationSettingsActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(CustomNotificationSettingsActivity activity) {
        return new CustomNotificationCheckedListener(activity);
    }

    @java.lang.Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Android also fires this when code calls setChecked with a changed value, so the activity
        // sees programmatic toggles as well as user taps.
        activity.onSwitchCheckedChanged(buttonView, isChecked);
    }
}
