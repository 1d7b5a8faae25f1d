/*
 * Swipe-to-refresh listener that starts a server reload through HomeFragment.loadFromServer each
 * time the list is pulled down.
 */
package quaridor.connectlybase.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;


final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final HomeFragment presenter;

    private SwipeRefreshListener(HomeFragment presenter) {
        this.presenter = presenter;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(HomeFragment presenter) {
        return new SwipeRefreshListener(presenter);
    }

    @Override
    public void onRefresh() {
        // No state is kept, so every pull calls loadFromServer again.
        presenter.loadFromServer();
    }
}
