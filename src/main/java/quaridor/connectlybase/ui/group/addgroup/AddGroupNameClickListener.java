/*
 * Forwards a click on whatever view it is attached to into AddGroupNameActivity.onNextClicked,
 * passing the clicked view along; it can only be built through create, since the constructor is
 * private.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.view.View;

final class AddGroupNameClickListener implements View.OnClickListener {

    private final AddGroupNameActivity activity;

    private AddGroupNameClickListener(AddGroupNameActivity activity) {
        this.activity = activity;
    }


    public static View.OnClickListener create(AddGroupNameActivity activity) {
        return new AddGroupNameClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        activity.onNextClicked(view);
    }
}
