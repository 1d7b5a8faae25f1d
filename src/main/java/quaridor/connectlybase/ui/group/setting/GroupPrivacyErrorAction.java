/*
 * Rx error callback that casts the emitted item to Throwable and passes it, with the captured
 * activity, to the static GroupPrivacySettingsActivity.dispatchPermissionError.
 */
package quaridor.connectlybase.ui.group.setting;

final class GroupPrivacyErrorAction implements rx.functions.Action1 {
    private final GroupPrivacySettingsActivity activity;

    private GroupPrivacyErrorAction(GroupPrivacySettingsActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(GroupPrivacySettingsActivity activity) {
        return new GroupPrivacyErrorAction(activity);
    }

    @java.lang.Override
    public void call(Object __data) {
        GroupPrivacySettingsActivity.dispatchPermissionError(activity, (Throwable) __data);
    }
}
