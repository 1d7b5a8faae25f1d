/*
 * Forwards a click to AddResourceActivity.toggleCategory, together with a view and a category that
 * are fixed when the listener is created.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.ResourceCategory;

import android.view.View;

final class AddResourceCategoryClickListener implements View.OnClickListener {
    private final AddResourceActivity activity;
    /**
     * The view captured at creation goes to toggleCategory as the first argument. It is separate
     * from the view actually clicked, which goes last.
     */
    private final View view;
    private final ResourceCategory category;

    private AddResourceCategoryClickListener(AddResourceActivity activity, View view, ResourceCategory category) {
        this.activity = activity;
        this.view = view;
        this.category = category;
    }

    public static View.OnClickListener create(AddResourceActivity activity, View view, ResourceCategory category) {
        return new AddResourceCategoryClickListener(activity, view, category);
    }

    @Override
    public void onClick(View view) {
        activity.toggleCategory(this.view, category, view);
    }
}
