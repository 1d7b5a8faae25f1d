package quaridor.connectlybase.ui.resources;

/**
 * Passes each event to onSearchTextChanged on the by-category activity; other event types fail the
 * cast.
 */
final class ResourcesByCategoryTextAction implements rx.b.b_2 {
    private final ResourcesByCategoryActivity activity;

    private ResourcesByCategoryTextAction(ResourcesByCategoryActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 create(ResourcesByCategoryActivity activity) {
        return new ResourcesByCategoryTextAction(activity);
    }

    @Override
    public void call(Object event) {
        activity.onSearchTextChanged((com.jakewharton.rxbinding.a.a.a.c_2) event);
    }
}
