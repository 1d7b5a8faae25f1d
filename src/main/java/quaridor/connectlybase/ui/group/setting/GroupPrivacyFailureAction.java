/*
 * Rx error callback for the expiry path that casts the emitted item to Throwable and passes it,
 * with the captured activity, to the static GroupPrivacySettingsActivity.dispatchExpiryError.
 */
package quaridor.connectlybase.ui.group.setting;

final class GroupPrivacyFailureAction implements rx.functions.Action1 {
    private final GroupPrivacySettingsActivity activity;

    private GroupPrivacyFailureAction(GroupPrivacySettingsActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(GroupPrivacySettingsActivity activity) {
        return new GroupPrivacyFailureAction(activity);
    }

    @java.lang.Override
    public void call(Object __data) {
        GroupPrivacySettingsActivity.dispatchExpiryError(activity, (Throwable) __data);
    }
}
