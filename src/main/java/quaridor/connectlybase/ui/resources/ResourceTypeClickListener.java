/*
 * Click listener that forwards each click to ResourcesFragment.GridViewHolder.onClick.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class ResourceTypeClickListener implements View.OnClickListener {
    /**
     * The holder stays strongly referenced for as long as the view keeps this listener.
     */
    private final ResourcesFragment.GridViewHolder presenter;

    private ResourceTypeClickListener(ResourcesFragment.GridViewHolder gridViewHolder) {
        presenter = gridViewHolder;
    }

    public static View.OnClickListener create(ResourcesFragment.GridViewHolder gridViewHolder) {
        return new ResourceTypeClickListener(gridViewHolder);
    }

    @Override
    public void onClick(View view) {
        presenter.onClick(view);
    }
}
