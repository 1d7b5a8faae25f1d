/*
 * Terminate hook for the fragment's category load: whether the request completes or fails, it
 * calls reload, which clears the subscriptions and updates the spinner.
 */
package quaridor.connectlybase.ui.resources;

final class ResourceListReloadAction implements rx.functions.Action0 {
    private final ResourceListFragment owner;

    private ResourceListReloadAction(ResourceListFragment owner) {
        this.owner = owner;
    }

    public static rx.functions.Action0 create(ResourceListFragment owner) {
        return new ResourceListReloadAction(owner);
    }

    @Override
    public void call() {
        owner.reload();
    }
}
