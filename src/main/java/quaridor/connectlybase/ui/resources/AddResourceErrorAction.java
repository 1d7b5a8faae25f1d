package quaridor.connectlybase.ui.resources;

/**
 * Hands each error to onCategoriesError on the activity; non-Throwable arguments fail the cast.
 */
final class AddResourceErrorAction implements rx.b.b_2 {
    private final AddResourceActivity activity;

    private AddResourceErrorAction(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 create(AddResourceActivity activity) {
        return new AddResourceErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        activity.onCategoriesError((Throwable) throwable);
    }
}
