/*
 * Runnable posted to the swipe-refresh view so that updateRefreshing runs later on the UI thread
 * and sets the spinner from whether any subscriptions remain.
 */
package quaridor.connectlybase.ui.resources;

final class RefreshingRunnable implements Runnable {

    private final ManageResourceCategoriesFragment fragment;

    private RefreshingRunnable(ManageResourceCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ManageResourceCategoriesFragment fragment) {
        return new RefreshingRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.updateRefreshing();
    }
}
