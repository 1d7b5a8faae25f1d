package quaridor.connectlybase.ui.resources;

/**
 * Hands each error to onUpdateError on the activity; non-Throwable arguments fail the cast.
 */
final class AddResourceFailureAction implements rx.b.b_2 {
    private final AddResourceActivity activity;

    private AddResourceFailureAction(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 create(AddResourceActivity activity) {
        return new AddResourceFailureAction(activity);
    }

    @Override
    public void call(Object throwable) {
        activity.onUpdateError((Throwable) throwable);
    }
}
