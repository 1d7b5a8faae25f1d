package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.b.b_2;

final class VerificationSuccessAction implements b_2 {
    private final VerificationActivity activity;

    private VerificationSuccessAction(final VerificationActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(final VerificationActivity activity) {
        return new VerificationSuccessAction(activity);
    }

    @Override
    public void call(final Object o) {
        // The value must be a RestResponse, otherwise the cast throws before onVerificationSuccess
        // runs.
        VerificationActivity.onVerificationSuccess(activity, (RestResponse) o);
    }
}
