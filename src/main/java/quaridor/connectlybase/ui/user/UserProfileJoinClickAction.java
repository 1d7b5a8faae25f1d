/*
 * Click listener bound to one GroupJoinFormDataResponse: each click calls
 * UserProfileActivity.onFillJoinFormClicked with that captured response and the clicked view. The
 * response is fixed when create runs, so a new listener is needed when the form data changes.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.model.GroupJoinFormDataResponse;

import android.view.View;

final class UserProfileJoinClickAction implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final GroupJoinFormDataResponse formResponse;

    private UserProfileJoinClickAction(UserProfileActivity activity, GroupJoinFormDataResponse formResponse) {
        this.activity = activity;
        this.formResponse = formResponse;
    }

    public static View.OnClickListener create(UserProfileActivity activity, GroupJoinFormDataResponse formResponse) {
        return new UserProfileJoinClickAction(activity, formResponse);
    }

    @Override
    public void onClick(View view) {
        activity.onFillJoinFormClicked(formResponse, view);
    }
}
