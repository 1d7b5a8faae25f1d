/*
 * Sends a click to the edit handler of the category-management row holder it was built with;
 * CategorySecondaryClickListener sends clicks on the same holder type to the delete handler
 * instead.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class CategoryPrimaryClickListener implements View.OnClickListener {
    private final ManageResourceCategoriesFragment.CategoryViewHolder handler;

    private CategoryPrimaryClickListener(ManageResourceCategoriesFragment.CategoryViewHolder handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(ManageResourceCategoriesFragment.CategoryViewHolder handler) {
        return new CategoryPrimaryClickListener(handler);
    }

    @Override
    public void onClick(View view) {
        handler.onEditClicked(view);
    }
}
