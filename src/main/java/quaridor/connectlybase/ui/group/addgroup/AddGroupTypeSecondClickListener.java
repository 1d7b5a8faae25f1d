/*
 * Click listener that passes the clicked view to AddGroupTypeActivity.selectPrivate; it keeps the
 * activity it was built for and is obtained only through create, because the constructor is
 * private.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.view.View;

final class AddGroupTypeSecondClickListener implements View.OnClickListener {

    private final AddGroupTypeActivity activity;

    private AddGroupTypeSecondClickListener(final AddGroupTypeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final AddGroupTypeActivity activity) {
        return new AddGroupTypeSecondClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        activity.selectPrivate(view);
    }
}
