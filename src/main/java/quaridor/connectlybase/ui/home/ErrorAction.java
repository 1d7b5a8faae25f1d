/*
 * RxJava Action1 that casts each value it receives to Throwable and hands it to the stored
 * ChatListFragment's showError.
 */
package quaridor.connectlybase.ui.home;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final ChatListFragment fragment;

    public static Action1 create(ChatListFragment fragment) {
        return new ErrorAction(fragment);
    }

    private ErrorAction(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        fragment.showError((Throwable) o);
    }
}
