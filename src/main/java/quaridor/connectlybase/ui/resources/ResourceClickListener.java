/*
 * Click listener tied to one Resource that calls
 * ResourcesFragment.ResourceAdapter.showExtraCategories with that resource and the clicked view.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.Resource;

import android.view.View;

final class ResourceClickListener implements View.OnClickListener {
    private final ResourcesFragment.ResourceAdapter presenter;
    /**
     * Fixed at creation. A view rebound to another resource needs a new listener, or its clicks
     * still report this one.
     */
    private final Resource resource;

    private ResourceClickListener(ResourcesFragment.ResourceAdapter resourceAdapter, Resource resource) {
        presenter = resourceAdapter;
        this.resource = resource;
    }

    public static View.OnClickListener create(ResourcesFragment.ResourceAdapter resourceAdapter, Resource resource) {
        return new ResourceClickListener(resourceAdapter, resource);
    }

    @Override
    public void onClick(View view) {
        presenter.showExtraCategories(resource, view);
    }
}
