/*
 * Runnable that carries a showProgress flag into HomeFragment.postRefreshing. A refresh can be
 * posted for later execution, with the flag fixed at creation.
 */
package quaridor.connectlybase.ui.home;


final class RefreshRunnable implements Runnable {
    private final HomeFragment presenter;
    private final boolean showProgress;

    private RefreshRunnable(HomeFragment presenter, boolean showProgress) {
        this.presenter = presenter;
        this.showProgress = showProgress;
    }

    public static Runnable create(HomeFragment presenter, boolean showProgress) {
        return new RefreshRunnable(presenter, showProgress);
    }

    @Override
    public void run() {
        presenter.postRefreshing(showProgress);
    }
}
