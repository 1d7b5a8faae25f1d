/*
 * Rx callback that forwards each search-view query-text event to the home fragment's
 * onQueryChanged, keeping that fragment for as long as the handler lives.
 */
package quaridor.connectlybase.ui.home;


import rx.functions.Action1;

final class BindingEventHandler implements Action1 {
    private final HomeFragment presenter;

    private BindingEventHandler(HomeFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(HomeFragment presenter) {
        return new BindingEventHandler(presenter);
    }

    @Override
    public void call(Object o) {
        // The raw Action1 receives an Object, so any other item type throws ClassCastException
        // here.
        presenter.onQueryChanged((com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent) o);
    }
}
