/*
 * RxJava error callback that forwards the Throwable to ResourcesFragment.onResourcesError.
 */
package quaridor.connectlybase.ui.resources;

final class ResourcesLoadFailedAction implements rx.functions.Action1 {
    private final ResourcesFragment presenter;

    private ResourcesLoadFailedAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(ResourcesFragment presenter) {
        return new ResourcesLoadFailedAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Values that are not Throwables throw ClassCastException, while null passes the cast and
        // reaches onResourcesError.
        presenter.onResourcesError((Throwable) throwable);
    }
}
