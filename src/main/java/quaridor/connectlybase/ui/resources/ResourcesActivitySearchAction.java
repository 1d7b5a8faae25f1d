/*
 * RxJava callback that forwards each RxBinding SearchViewQueryTextEvent to
 * ResourcesActivity.onSearchTextChanged.
 */
package quaridor.connectlybase.ui.resources;

final class ResourcesActivitySearchAction implements rx.functions.Action1 {
    private final ResourcesActivity activity;

    private ResourcesActivitySearchAction(ResourcesActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ResourcesActivity activity) {
        return new ResourcesActivitySearchAction(activity);
    }

    @Override
    public void call(Object event) {
        // The event type is checked only at run time, so any other emission throws
        // ClassCastException.
        activity.onSearchTextChanged((com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent) event);
    }
}
