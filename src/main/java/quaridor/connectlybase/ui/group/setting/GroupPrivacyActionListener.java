/*
 * Rx Action0 that calls GroupPrivacySettingsActivity.hideLoading; it receives no value, so it
 * cannot tell success from failure.
 */
package quaridor.connectlybase.ui.group.setting;

final class GroupPrivacyActionListener implements rx.functions.Action0 {
    private final GroupPrivacySettingsActivity activity;

    private GroupPrivacyActionListener(GroupPrivacySettingsActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(GroupPrivacySettingsActivity activity) {
        return new GroupPrivacyActionListener(activity);
    }

    @java.lang.Override
    public void call() {
        activity.hideLoading();
    }
}
