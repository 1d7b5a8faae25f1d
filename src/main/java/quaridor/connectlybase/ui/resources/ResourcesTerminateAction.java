/*
 * No-argument RxJava action that calls ResourcesFragment.cancelCategoriesLoad when the hook it is
 * attached to fires.
 */
package quaridor.connectlybase.ui.resources;

final class ResourcesTerminateAction implements rx.functions.Action0 {
    private final ResourcesFragment presenter;

    private ResourcesTerminateAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 create(ResourcesFragment presenter) {
        return new ResourcesTerminateAction(presenter);
    }

    @Override
    public void call() {
        // Action0 receives neither an item nor an error, so this call cannot tell success from
        // failure.
        presenter.cancelCategoriesLoad();
    }
}
