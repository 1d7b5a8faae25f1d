package quaridor.connectlybase.ui.user;

import android.view.View;

final class UserProfileTextClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final String message;

    private UserProfileTextClickListener(UserProfileActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public static View.OnClickListener create(UserProfileActivity activity, String message) {
        return new UserProfileTextClickListener(activity, message);
    }

    @Override
    public void onClick(View view) {
        activity.onTextClick(message, view);
    }
}
