/*
 * Rx error callback that casts its argument to Throwable and passes it to the fragment's
 * showErrorToast, which shows the localized message in a snackbar.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorMessageAction implements Action1 {

    private final ChatMediaFragment2 fragment;

    private ErrorMessageAction(ChatMediaFragment2 fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ChatMediaFragment2 fragment) {
        return new ErrorMessageAction(fragment);
    }

    @Override
    public void call(Object args) {
        fragment.showErrorToast((Throwable) args);
    }
}
