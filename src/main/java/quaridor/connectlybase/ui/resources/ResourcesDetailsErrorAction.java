/*
 * RxJava error callback that forwards the Throwable to ResourcesFragment.onCategoriesError.
 */
package quaridor.connectlybase.ui.resources;

final class ResourcesDetailsErrorAction implements rx.functions.Action1 {
    private final ResourcesFragment presenter;

    private ResourcesDetailsErrorAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(ResourcesFragment presenter) {
        return new ResourcesDetailsErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Arguments that are not Throwables throw ClassCastException here, while null reaches
        // onCategoriesError unchanged.
        presenter.onCategoriesError((Throwable) throwable);
    }
}
