/*
 * Sends a click to the delete handler of the category-management row holder it was built with,
 * passing the clicked view; CategoryPrimaryClickListener is the edit counterpart on the same
 * holder type.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class CategorySecondaryClickListener implements View.OnClickListener {
    private final ManageResourceCategoriesFragment.CategoryViewHolder handler;

    private CategorySecondaryClickListener(ManageResourceCategoriesFragment.CategoryViewHolder handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(ManageResourceCategoriesFragment.CategoryViewHolder handler) {
        return new CategorySecondaryClickListener(handler);
    }

    @Override
    public void onClick(View view) {
        handler.onDeleteClicked(view);
    }
}
