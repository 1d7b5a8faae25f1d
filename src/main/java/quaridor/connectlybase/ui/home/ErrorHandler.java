/*
 * Rx error callback that forwards a failure to ChatListFragment.showLoadError.
 */
package quaridor.connectlybase.ui.home;


import rx.functions.Action1;

final class ErrorHandler implements Action1 {
    private final ChatListFragment fragment;

    private ErrorHandler(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ChatListFragment fragment) {
        return new ErrorHandler(fragment);
    }

    @Override
    public void call(Object o) {
        // The item must be a Throwable; any other type throws ClassCastException.
        fragment.showLoadError((Throwable) o);
    }
}
