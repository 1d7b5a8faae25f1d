package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class VerificationFailureAction implements Action1 {
    private final VerificationActivity activity;

    private VerificationFailureAction(final VerificationActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(final VerificationActivity activity) {
        return new VerificationFailureAction(activity);
    }

    @Override
    public void call(final Object o) {
        // Expects a Throwable; a value of any other type fails the cast before
        // handleRequestFailure runs.
        activity.handleRequestFailure((Throwable) o);
    }
}
