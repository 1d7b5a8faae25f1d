/*
 * Click listener that sends taps on the ringtone row to
 * CustomNotificationSettingsActivity.onRingtoneRowClicked with the clicked view; it holds no state
 * beyond the activity it was created with.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class CustomNotificationSecondClickListener implements View.OnClickListener {
    private final CustomNotificationSettingsActivity activity;

    private CustomNotificationSecondClickListener(CustomNotificationSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CustomNotificationSettingsActivity activity) {
        return new CustomNotificationSecondClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        activity.onRingtoneRowClicked(view);
    }
}
