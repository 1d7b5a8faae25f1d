package quaridor.connectlybase.ui.user;

import rx.b.b_2;

final class VerificationFailureAction implements b_2 {
    private final VerificationActivity activity;

    private VerificationFailureAction(final VerificationActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(final VerificationActivity activity) {
        return new VerificationFailureAction(activity);
    }

    @Override
    public void call(final Object o) {
        // Expects a Throwable; a value of any other type fails the cast before
        // onVerificationFailure runs.
        VerificationActivity.onVerificationFailure(activity, (Throwable) o);
    }
}
