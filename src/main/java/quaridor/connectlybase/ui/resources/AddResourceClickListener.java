/*
 * Forwards a click on whatever view it is attached to into the given add-resource activity's
 * onSaveClick, passing the clicked view along unchanged.
 */
package quaridor.connectlybase.ui.resources;

import android.view.View;

final class AddResourceClickListener implements View.OnClickListener {
    private final AddResourceActivity activity;

    private AddResourceClickListener(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddResourceActivity activity) {
        return new AddResourceClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSaveClick(view);
    }
}
