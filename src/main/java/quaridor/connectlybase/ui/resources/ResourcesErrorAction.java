/*
 * RxJava error callback that forwards the Throwable to ResourcesFragment.onDeleteError.
 */
package quaridor.connectlybase.ui.resources;

final class ResourcesErrorAction implements rx.functions.Action1 {
    private final ResourcesFragment presenter;

    private ResourcesErrorAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(ResourcesFragment presenter) {
        return new ResourcesErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        // An argument that is not a Throwable fails the cast, while null is passed on to
        // onDeleteError.
        presenter.onDeleteError((Throwable) throwable);
    }
}
