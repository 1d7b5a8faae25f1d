/*
 * Wraps an AddResourceActivity in a View.OnClickListener built through the static factory. The
 * private constructor leaves create as the only way to obtain one, and the activity reference is
 * held in a final field for the listener's lifetime.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

/**
 * Forwards clicks to the activity's showCategoryPicker, passing the clicked view.
 */
final class ResourceFabClickListener implements View.OnClickListener {

    private final AddResourceActivity activity;

    private ResourceFabClickListener(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddResourceActivity activity) {
        return new ResourceFabClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showCategoryPicker(v);
    }
}
