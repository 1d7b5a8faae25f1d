/*
 * Long-click listener that delegates to ResourcesFragment.GridViewHolder.onLongClick with the
 * pressed view.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class ResourceLongClickListener implements View.OnLongClickListener {
    private final ResourcesFragment.GridViewHolder presenter;

    private ResourceLongClickListener(ResourcesFragment.GridViewHolder gridViewHolder) {
        presenter = gridViewHolder;
    }

    public static View.OnLongClickListener create(ResourcesFragment.GridViewHolder gridViewHolder) {
        return new ResourceLongClickListener(gridViewHolder);
    }

    @Override
    public boolean onLongClick(View view) {
        // The holder's boolean is returned unchanged, and true tells Android the long press was
        // handled.
        return presenter.onLongClick(view);
    }
}
