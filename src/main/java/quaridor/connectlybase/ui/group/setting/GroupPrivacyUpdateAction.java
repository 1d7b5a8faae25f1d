/*
 * Rx success callback that casts the emitted item to RestResponse and passes it, with the activity
 * and the privacyId captured at creation, to GroupPrivacySettingsActivity.dispatchExpirySaved.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupPrivacyUpdateAction implements rx.functions.Action1 {
    private final GroupPrivacySettingsActivity activity;

    /**
     * Stored by value, so the reported id is the one given to create, even if the caller's
     * variable changes afterwards.
     */
    private final long privacyId;

    private GroupPrivacyUpdateAction(GroupPrivacySettingsActivity activity, long privacyId) {
        this.activity = activity;
        this.privacyId = privacyId;
    }

    public static rx.functions.Action1 create(GroupPrivacySettingsActivity activity, long privacyId) {
        return new GroupPrivacyUpdateAction(activity, privacyId);
    }

    @java.lang.Override
    public void call(Object __data) {
        GroupPrivacySettingsActivity.dispatchExpirySaved(activity, privacyId, (RestResponse) __data);
    }
}
