/*
 * Routes a click on a list-mode category row to that row's holder, which opens the category it
 * shows; the private constructor means instances come only from create, one per holder.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class CategoryListClickListener implements View.OnClickListener {
    private final ResourceListFragment.CategoryListViewHolder holder;

    private CategoryListClickListener(ResourceListFragment.CategoryListViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ResourceListFragment.CategoryListViewHolder holder) {
        return new CategoryListClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.openCategory(view);
    }
}
