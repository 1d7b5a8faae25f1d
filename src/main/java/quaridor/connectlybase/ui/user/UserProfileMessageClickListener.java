package quaridor.connectlybase.ui.user;

import android.view.View;

final class UserProfileMessageClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final String message;

    private UserProfileMessageClickListener(UserProfileActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public static View.OnClickListener create(UserProfileActivity activity, String message) {
        return new UserProfileMessageClickListener(activity, message);
    }

    @Override
    public void onClick(View view) {
        activity.onMessageClick(message, view);
    }
}
