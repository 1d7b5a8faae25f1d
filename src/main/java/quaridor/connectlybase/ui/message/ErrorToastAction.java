/*
 * Rx error callback that casts its argument to Throwable and hands it to the fragment's showError,
 * which shows that error's localized message in a snackbar.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorToastAction implements Action1 {

    private final ChatMediaFragment2 fragment;

    private ErrorToastAction(ChatMediaFragment2 fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ChatMediaFragment2 fragment) {
        return new ErrorToastAction(fragment);
    }

    @Override
    public void call(Object args) {
        fragment.showError((Throwable) args);
    }
}
