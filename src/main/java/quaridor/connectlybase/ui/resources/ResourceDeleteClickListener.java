/*
 * Click listener tied to one Resource that calls
 * ResourcesFragment.ResourceAdapter.showHiddenCategories with that resource and the clicked view.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.Resource;

import android.view.View;

final class ResourceDeleteClickListener implements View.OnClickListener {
    private final ResourcesFragment.ResourceAdapter presenter;
    /**
     * Captured once at creation. If the view is rebound to a different resource without a new
     * listener, clicks keep passing this one.
     */
    private final Resource resource;

    private ResourceDeleteClickListener(ResourcesFragment.ResourceAdapter resourceAdapter, Resource resource) {
        presenter = resourceAdapter;
        this.resource = resource;
    }

    public static View.OnClickListener create(ResourcesFragment.ResourceAdapter resourceAdapter, Resource resource) {
        return new ResourceDeleteClickListener(resourceAdapter, resource);
    }

    @Override
    public void onClick(View view) {
        presenter.showHiddenCategories(resource, view);
    }
}
