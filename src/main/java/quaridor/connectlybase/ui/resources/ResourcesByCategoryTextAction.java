/*
 * RxJava callback that passes each RxBinding SearchViewQueryTextEvent to
 * ResourcesByCategoryActivity.onSearchTextChanged.
 */
package quaridor.connectlybase.ui.resources;

final class ResourcesByCategoryTextAction implements rx.functions.Action1 {
    private final ResourcesByCategoryActivity activity;

    private ResourcesByCategoryTextAction(ResourcesByCategoryActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ResourcesByCategoryActivity activity) {
        return new ResourcesByCategoryTextAction(activity);
    }

    @Override
    public void call(Object event) {
        // Any emission that is not a SearchViewQueryTextEvent fails this cast with
        // ClassCastException.
        activity.onSearchTextChanged((com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent) event);
    }
}
