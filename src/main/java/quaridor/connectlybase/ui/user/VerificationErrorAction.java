package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class VerificationErrorAction implements Action1 {
    private final VerificationActivity activity;

    private VerificationErrorAction(final VerificationActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(final VerificationActivity activity) {
        return new VerificationErrorAction(activity);
    }

    @Override
    public void call(final Object o) {
        // The value must be a Throwable; it is handed to handleError with the captured
        // activity.
        activity.handleError((Throwable) o);
    }
}
