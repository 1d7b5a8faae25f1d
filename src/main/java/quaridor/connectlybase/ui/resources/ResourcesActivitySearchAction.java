package quaridor.connectlybase.ui.resources;

/**
 * Passes each event to onSearchTextChanged on the activity; any other event type fails the cast.
 */
final class ResourcesActivitySearchAction implements rx.b.b_2 {
    private final ResourcesActivity activity;

    private ResourcesActivitySearchAction(ResourcesActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 create(ResourcesActivity activity) {
        return new ResourcesActivitySearchAction(activity);
    }

    @Override
    public void call(Object event) {
        activity.onSearchTextChanged((com.jakewharton.rxbinding.a.a.a.c_2) event);
    }
}
