package quaridor.connectlybase.ui.resources;

/**
 * Hands each error to onResourcesError; a non-Throwable argument fails the cast, null passes
 * through.
 */
final class ResourcesLoadFailedAction implements rx.b.b_2 {
    private final ResourcesFragment presenter;

    private ResourcesLoadFailedAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(ResourcesFragment presenter) {
        return new ResourcesLoadFailedAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onResourcesError((Throwable) throwable);
    }
}
