/*
 * Rx success callback that casts the emitted item to RestResponse and passes it, with the activity
 * and the HashMap captured at creation, to GroupPrivacySettingsActivity.dispatchPermissionUpdated.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.api.RestResponse;

import java.util.HashMap;

final class GroupPrivacyMapResponseAction implements rx.functions.Action1 {
    private final GroupPrivacySettingsActivity activity;

    /**
     * Only the map reference is stored, so dispatchPermissionUpdated sees any entries the caller
     * changes after create.
     */
    private final HashMap settings;

    private GroupPrivacyMapResponseAction(GroupPrivacySettingsActivity activity,
                                          HashMap settings) {
        this.activity = activity;
        this.settings = settings;
    }

    public static rx.functions.Action1 create(GroupPrivacySettingsActivity activity, HashMap settings) {
        return new GroupPrivacyMapResponseAction(activity, settings);
    }

    @java.lang.Override
    public void call(Object __data) {
        GroupPrivacySettingsActivity.dispatchPermissionUpdated(activity, settings, (RestResponse) __data);
    }
}
