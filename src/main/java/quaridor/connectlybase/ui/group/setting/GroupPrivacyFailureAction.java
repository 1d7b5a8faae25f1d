package quaridor.connectlybase.ui.group.setting;

/**
 * Casts each received value to Throwable and passes it to the activity's onExpiryError.
 */
final class GroupPrivacyFailureAction implements rx.b.b_2 {
    private final GroupPrivacySettingsActivity activity;

    private GroupPrivacyFailureAction(GroupPrivacySettingsActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 create(GroupPrivacySettingsActivity activity) {
        return new GroupPrivacyFailureAction(activity);
    }

    @java.lang.Override
    public void call(Object __data) {
        activity.onExpiryError((Throwable) __data);
    }
}
