/*
 * RxJava error callback that hands the error to AddResourceActivity.onUpdateError.
 */
package quaridor.connectlybase.ui.resources;

final class AddResourceFailureAction implements rx.functions.Action1 {
    private final AddResourceActivity activity;

    private AddResourceFailureAction(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddResourceActivity activity) {
        return new AddResourceFailureAction(activity);
    }

    @Override
    public void call(Object throwable) {
        // An argument that is not a Throwable fails this cast with ClassCastException, while null
        // passes through to onUpdateError.
        activity.onUpdateError((Throwable) throwable);
    }
}
