package quaridor.connectlybase.ui.user;

import android.view.View;

final class VerificationResendClickListener implements View.OnClickListener {
    private final VerificationActivity activity;

    private VerificationResendClickListener(final VerificationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final VerificationActivity verificationActivity) {
        return new VerificationResendClickListener(verificationActivity);
    }

    @Override
    public void onClick(final View view) {
        // Routes the click to VerificationActivity's resend handler, with the activity
        // captured when the listener was created.
        activity.onResendClick(view);
    }
}
