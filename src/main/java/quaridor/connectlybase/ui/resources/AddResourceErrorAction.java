package quaridor.connectlybase.ui.resources;

/**
 * Hands each error to onCategoriesLoadError on the activity; non-Throwable arguments fail the cast.
 */
final class AddResourceErrorAction implements rx.functions.Action1 {
    private final AddResourceActivity activity;

    private AddResourceErrorAction(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddResourceActivity activity) {
        return new AddResourceErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        activity.onCategoriesLoadError((Throwable) throwable);
    }
}
