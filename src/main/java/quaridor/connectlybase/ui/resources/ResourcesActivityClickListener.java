/*
 * Click listener that forwards the clicked view to ResourcesActivity.onAddCategoryClicked.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class ResourcesActivityClickListener implements View.OnClickListener {
    /**
     * Keeps the activity reachable for as long as the view holds this listener.
     */
    private final ResourcesActivity activity;

    private ResourcesActivityClickListener(ResourcesActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ResourcesActivity activity) {
        return new ResourcesActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAddCategoryClicked(view);
    }
}
