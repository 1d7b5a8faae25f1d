package quaridor.connectlybase.ui.user;

import android.view.View;

final class VerificationBackClickListener implements View.OnClickListener {
    private final VerificationActivity activity;

    private VerificationBackClickListener(final VerificationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final VerificationActivity activity) {
        return new VerificationBackClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        // Routes the click to VerificationActivity's back handler, passing the activity
        // captured at creation.
        activity.onCloseClick(view);
    }
}
