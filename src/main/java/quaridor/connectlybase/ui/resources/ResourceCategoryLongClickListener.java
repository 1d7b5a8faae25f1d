/*
 * Long-click listener that delegates to ResourcesFragment.ListViewHolder.onLongClick.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class ResourceCategoryLongClickListener implements View.OnLongClickListener {
    private final ResourcesFragment.ListViewHolder presenter;

    private ResourceCategoryLongClickListener(ResourcesFragment.ListViewHolder listViewHolder) {
        presenter = listViewHolder;
    }

    public static View.OnLongClickListener create(ResourcesFragment.ListViewHolder listViewHolder) {
        return new ResourceCategoryLongClickListener(listViewHolder);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns the holder's result as is. Under Android's contract, true marks the long press
        // as consumed, so no ordinary click follows, and false lets it continue.
        return presenter.onLongClick(view);
    }
}
