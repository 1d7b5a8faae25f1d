/*
 * An Rx callback that casts each received value to RestResponse and passes it to
 * handleVerificationResponse on the activity captured by create; a value of any other type throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class VerificationResponseAction implements Action1 {
    private final VerificationActivity activity;

    private VerificationResponseAction(final VerificationActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(final VerificationActivity activity) {
        return new VerificationResponseAction(activity);
    }

    @Override
    public void call(final Object o) {
        activity.handleVerificationResponse((RestResponse) o);
    }
}
