/*
 * Action1 for RxBinding search-query events. Each emitted value is cast to
 * SearchViewQueryTextEvent and passed to GroupSubscriberActivity.onSearchQuery, together with the
 * SearchView captured at creation.
 */
package quaridor.connectlybase.ui.group;

import android.support.v7.widget.SearchView;


final class GroupSubscriberSearchHandler implements rx.functions.Action1 {

	private final GroupSubscriberActivity activity;

	private final SearchView searchView;

	private GroupSubscriberSearchHandler(GroupSubscriberActivity activity,
			SearchView searchView) {
		this.activity = activity;
		this.searchView = searchView;
	}

	public static rx.functions.Action1 create(GroupSubscriberActivity activity, SearchView searchView) {
		return new GroupSubscriberSearchHandler(activity, searchView);
	}

	@Override
	public void call(Object textViewTextChangeEvent) {
		// Other value types throw ClassCastException here before onSearchQuery runs.
		activity.onSearchQuery(searchView, (com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent) textViewTextChangeEvent);
	}
}
