/*
 * Click listener that sends taps on the switch row view to
 * CustomNotificationSettingsActivity.onSwitchRowClicked, keeping the activity reference for as
 * long as the view holds this listener.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class CustomNotificationClickListener implements View.OnClickListener {
    private final CustomNotificationSettingsActivity activity;

    private CustomNotificationClickListener(CustomNotificationSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CustomNotificationSettingsActivity activity) {
        return new CustomNotificationClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        activity.onSwitchRowClicked(view);
    }
}
