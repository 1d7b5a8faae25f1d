package quaridor.connectlybase.ui.user;

import android.view.View;

final class VerificationSubmitClickListener implements View.OnClickListener {
    private final VerificationActivity activity;

    private VerificationSubmitClickListener(final VerificationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final VerificationActivity activity) {
        return new VerificationSubmitClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        // Routes the click to VerificationActivity's submit handler, passing the activity
        // captured at creation.
        activity.onSubmitClick(view);
    }
}
