/*
 * Action0 run by doOnTerminate in the category load chain, so on completion or error it calls
 * onLoadFinished, which clears the fragment's subscriptions and refreshes the spinner.
 */
package quaridor.connectlybase.ui.resources;

final class HideLoadingAction implements rx.functions.Action0 {

    private final ManageResourceCategoriesFragment fragment;

    private HideLoadingAction(ManageResourceCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(ManageResourceCategoriesFragment fragment) {
        return new HideLoadingAction(fragment);
    }

    @Override
    public void call() {
        fragment.onLoadFinished();
    }
}
