package quaridor.connectlybase.ui.resources;

/**
 * Hands each error to onCreateError on the activity; non-Throwable arguments fail the cast.
 */
final class AddResourceSubmitErrorAction implements rx.b.b_2 {
    private final AddResourceActivity activity;

    private AddResourceSubmitErrorAction(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 create(AddResourceActivity activity) {
        return new AddResourceSubmitErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        activity.onCreateError((Throwable) throwable);
    }
}
