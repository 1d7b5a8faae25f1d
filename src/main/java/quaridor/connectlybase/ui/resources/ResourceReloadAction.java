/*
 * Parameterless action that calls the management fragment's onDeleteFinished when invoked, for use
 * where RxJava expects an Action0.
 */
package quaridor.connectlybase.ui.resources;

final class ResourceReloadAction implements rx.functions.Action0 {
    private final ManageResourceCategoriesFragment owner;

    private ResourceReloadAction(ManageResourceCategoriesFragment owner) {
        this.owner = owner;
    }

    public static rx.functions.Action0 create(ManageResourceCategoriesFragment owner) {
        return new ResourceReloadAction(owner);
    }

    @Override
    public void call() {
        owner.onDeleteFinished();
    }
}
