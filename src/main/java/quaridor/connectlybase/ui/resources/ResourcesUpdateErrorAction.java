/*
 * RxJava error callback that passes the Throwable to ResourcesFragment.showError.
 */
package quaridor.connectlybase.ui.resources;

final class ResourcesUpdateErrorAction implements rx.functions.Action1 {
    private final ResourcesFragment presenter;

    private ResourcesUpdateErrorAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(ResourcesFragment presenter) {
        return new ResourcesUpdateErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Arguments that are not Throwables throw ClassCastException, while null is forwarded to
        // showError.
        presenter.showError((Throwable) throwable);
    }
}
