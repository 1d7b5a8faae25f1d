/*
 * Click listener that forwards every click to the onClick method of the
 * ResourcesFragment.ListViewHolder it was created with.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class ResourceCategoryClickListener implements View.OnClickListener {
    private final ResourcesFragment.ListViewHolder presenter;

    private ResourceCategoryClickListener(ResourcesFragment.ListViewHolder listViewHolder) {
        presenter = listViewHolder;
    }

    public static View.OnClickListener create(ResourcesFragment.ListViewHolder listViewHolder) {
        return new ResourceCategoryClickListener(listViewHolder);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through unchanged, so the holder receives the exact view that
        // was tapped.
        presenter.onClick(view);
    }
}
