/*
 * Click listener that forwards the clicked view to the activity's onLikeClicked.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class ResourceDetailViewClickListener implements View.OnClickListener {
    private final ResourceDetailActivity activity;

    private ResourceDetailViewClickListener(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onLikeClicked(view);
    }

    /**
     * The constructor is private, so listeners are built here, one new instance per call, each
     * bound to the given activity.
     */
    public static View.OnClickListener create(ResourceDetailActivity activity) {
        return new ResourceDetailViewClickListener(activity);
    }
}
