/*
 * Click listener that sends the clicked view to AddGroupTypeActivity.selectHidden; it holds the
 * activity it was built for and is obtained only through create, because the constructor is
 * private.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.view.View;

final class AddGroupTypeThirdClickListener implements View.OnClickListener {

    private final AddGroupTypeActivity activity;

    private AddGroupTypeThirdClickListener(final AddGroupTypeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final AddGroupTypeActivity activity) {
        return new AddGroupTypeThirdClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        activity.selectHidden(view);
    }
}
