package quaridor.connectlybase.ui.resources;

/**
 * Calls the fragment's onLoadFinished when run, holding a reference to the fragment.
 */
final class HideLoadingAction implements rx.b.a_2 {

    private final ManageResourceCategoriesFragment fragment;

    private HideLoadingAction(ManageResourceCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.b.a_2 create(ManageResourceCategoriesFragment fragment) {
        return new HideLoadingAction(fragment);
    }

    @Override
    public void a() {
        fragment.onLoadFinished();
    }
}
