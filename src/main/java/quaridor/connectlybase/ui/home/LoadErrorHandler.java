package quaridor.connectlybase.ui.home;


import rx.functions.Action1;

/**
 * Rx error callback routed to showError. The item must be a Throwable, or the cast fails.
 */
final class LoadErrorHandler implements Action1 {
    private final HomeFragment presenter;

    private LoadErrorHandler(HomeFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(HomeFragment presenter) {
        return new LoadErrorHandler(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.showError((Throwable) o);
    }
}
