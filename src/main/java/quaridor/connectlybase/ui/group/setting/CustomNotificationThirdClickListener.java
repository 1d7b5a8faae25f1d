/*
 * Click listener that sends taps on the checkbox row to
 * CustomNotificationSettingsActivity.onCheckboxRowClicked, passing the clicked view; callers
 * obtain it through create and only see View.OnClickListener.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class CustomNotificationThirdClickListener implements View.OnClickListener {
    private final CustomNotificationSettingsActivity activity;

    private CustomNotificationThirdClickListener(CustomNotificationSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CustomNotificationSettingsActivity activity) {
        return new CustomNotificationThirdClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        activity.onCheckboxRowClicked(view);
    }
}
