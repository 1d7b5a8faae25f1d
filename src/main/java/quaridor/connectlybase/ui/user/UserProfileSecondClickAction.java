/*
 * Click listener like UserProfileJoinClickAction, holding one GroupJoinFormDataResponse, but each
 * click calls UserProfileActivity.onEditJoinFormClicked instead of the fill handler. The captured
 * response is passed unchanged, so a later click still hands over the response given to create.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.model.GroupJoinFormDataResponse;

import android.view.View;

final class UserProfileSecondClickAction implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final GroupJoinFormDataResponse formResponse;

    private UserProfileSecondClickAction(UserProfileActivity activity, GroupJoinFormDataResponse formResponse) {
        this.activity = activity;
        this.formResponse = formResponse;
    }

    public static View.OnClickListener create(UserProfileActivity activity, GroupJoinFormDataResponse formResponse) {
        return new UserProfileSecondClickAction(activity, formResponse);
    }

    @Override
    public void onClick(View view) {
        activity.onEditJoinFormClicked(formResponse, view);
    }
}
