/*
 * No-argument RxJava action that calls ResourcesFragment.cancelCategoryResourcesLoad whenever the
 * stream hook it is attached to fires.
 */
package quaridor.connectlybase.ui.resources;

final class ResourcesStartAction implements rx.functions.Action0 {
    private final ResourcesFragment presenter;

    private ResourcesStartAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 create(ResourcesFragment presenter) {
        return new ResourcesStartAction(presenter);
    }

    @Override
    public void call() {
        // The action takes no input, so the timing of the hook alone decides when this call
        // happens.
        presenter.cancelCategoryResourcesLoad();
    }
}
