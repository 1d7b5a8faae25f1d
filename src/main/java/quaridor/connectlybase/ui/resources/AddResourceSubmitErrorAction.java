/*
 * RxJava error callback that forwards the Throwable to AddResourceActivity.onCreateError.
 */
package quaridor.connectlybase.ui.resources;

final class AddResourceSubmitErrorAction implements rx.functions.Action1 {
    private final AddResourceActivity activity;

    private AddResourceSubmitErrorAction(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddResourceActivity activity) {
        return new AddResourceSubmitErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        // Anything other than a Throwable fails this cast with ClassCastException, while null
        // passes through to onCreateError.
        activity.onCreateError((Throwable) throwable);
    }
}
