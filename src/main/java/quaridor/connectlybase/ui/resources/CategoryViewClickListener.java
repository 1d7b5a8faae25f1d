/*
 * Routes a click on a grid-mode category cell to its CategoryGridViewHolder, which starts the
 * category screen for the item at the holder's current adapter position.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class CategoryViewClickListener implements View.OnClickListener {
    private final ResourceListFragment.CategoryGridViewHolder holder;

    private CategoryViewClickListener(ResourceListFragment.CategoryGridViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ResourceListFragment.CategoryGridViewHolder holder) {
        return new CategoryViewClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.openCategory(view);
    }
}
