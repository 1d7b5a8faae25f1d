package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class VerificationSuccessAction implements Action1 {
    private final VerificationActivity activity;

    private VerificationSuccessAction(final VerificationActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(final VerificationActivity activity) {
        return new VerificationSuccessAction(activity);
    }

    @Override
    public void call(final Object o) {
        // The value must be a RestResponse, otherwise the cast throws before handleLoginResponse
        // runs.
        activity.handleLoginResponse((RestResponse) o);
    }
}
