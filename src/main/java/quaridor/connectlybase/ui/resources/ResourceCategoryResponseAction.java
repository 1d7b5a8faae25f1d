/*
 * Subscriber for a category delete request: it remembers which category was sent and, when the
 * response arrives, passes both that category and the response to the management fragment's
 * onDeleteResponse.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.ResourceCategory;

final class ResourceCategoryResponseAction implements rx.functions.Action1 {
    private final ManageResourceCategoriesFragment owner;
    private final ResourceCategory category;

    private ResourceCategoryResponseAction(ManageResourceCategoriesFragment owner, ResourceCategory category) {
        this.owner = owner;
        this.category = category;
    }

    public static rx.functions.Action1 create(ManageResourceCategoriesFragment owner, ResourceCategory category) {
        return new ResourceCategoryResponseAction(owner, category);
    }

    @Override
    public void call(Object response) {
        // The raw Action1 hands over an Object, so it is cast to RestResponse without type
        // arguments.
        owner.onDeleteResponse(category, (RestResponse) response);
    }
}
