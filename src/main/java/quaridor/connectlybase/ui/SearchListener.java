package quaridor.connectlybase.ui;

import android.support.v7.widget.SearchView;

/**
 * Callbacks for a search bar: the ready SearchView, submitted queries with their user-initiated
 * flag, expand or collapse changes, and the current query.
 */
public interface SearchListener {

    void onSearchViewReady(SearchView searchView);

    void onSearchSubmitted(String query, boolean userInitiated, SearchView searchView);

    void onSearchVisibilityChanged(boolean expanded);

    String getSearchQuery();
}
