package quaridor.connectlybase.ui.resources;

/**
 * Hands the received object to the fragment's showError. It must be a Throwable, or the cast
 * throws.
 */
final class ResourceErrorAction implements rx.b.b_2 {
    private final ManageResourceCategoriesFragment owner;

    private ResourceErrorAction(ManageResourceCategoriesFragment owner) {
        this.owner = owner;
    }

    public static rx.b.b_2 create(ManageResourceCategoriesFragment owner) {
        return new ResourceErrorAction(owner);
    }

    @Override
    public void call(Object throwable) {
        owner.showError((Throwable) throwable);
    }
}
