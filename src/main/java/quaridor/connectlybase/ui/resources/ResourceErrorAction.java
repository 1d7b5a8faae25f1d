/*
 * Error subscriber that casts the emitted item to Throwable and has the category management
 * fragment display it through showError.
 */
package quaridor.connectlybase.ui.resources;

final class ResourceErrorAction implements rx.functions.Action1 {
    private final ManageResourceCategoriesFragment owner;

    private ResourceErrorAction(ManageResourceCategoriesFragment owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(ManageResourceCategoriesFragment owner) {
        return new ResourceErrorAction(owner);
    }

    @Override
    public void call(Object throwable) {
        owner.showError((Throwable) throwable);
    }
}
