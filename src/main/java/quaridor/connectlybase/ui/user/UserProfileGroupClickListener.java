/*
 * Turns a click on a view into onGroupClicked on the profile activity, passing the group bound
 * when the listener was created along with the clicked view.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.model.BasicGroup;

import android.view.View;

final class UserProfileGroupClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final BasicGroup group;

    private UserProfileGroupClickListener(UserProfileActivity activity, BasicGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static View.OnClickListener create(UserProfileActivity activity, BasicGroup group) {
        return new UserProfileGroupClickListener(activity, group);
    }

    @Override
    public void onClick(View view) {
        activity.onGroupClicked(group, view);
    }
}
