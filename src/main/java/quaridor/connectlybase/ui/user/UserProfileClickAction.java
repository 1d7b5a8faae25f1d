/*
 * Click listener that sends every click, along with the clicked view, to
 * UserProfileActivity.onMuteToggleClicked; it stores nothing besides the activity reference.
 */
package quaridor.connectlybase.ui.user;

import android.view.View;

final class UserProfileClickAction implements View.OnClickListener {
    private final UserProfileActivity activity;

    private UserProfileClickAction(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserProfileActivity activity) {
        return new UserProfileClickAction(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onMuteToggleClicked(view);
    }
}
