/*
 * Rx error callback that forwards each failure to HomeFragment.showError.
 */
package quaridor.connectlybase.ui.home;


import rx.functions.Action1;

final class ThrowableHandler implements Action1 {
    private final HomeFragment presenter;

    private ThrowableHandler(HomeFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(HomeFragment presenter) {
        return new ThrowableHandler(presenter);
    }

    @Override
    public void call(Object o) {
        // The item arrives as a raw Object, so a non-Throwable fails on this cast instead of
        // reaching showError.
        presenter.showError((Throwable) o);
    }
}
