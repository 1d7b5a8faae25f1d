/*
 * Click listener that sends the clicked view to AddGroupTypeActivity.selectPublic; it holds the
 * activity it was built for and is obtained only through create, because the constructor is
 * private.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.view.View;

final class AddGroupTypeOptionClickListener implements View.OnClickListener {

    private final AddGroupTypeActivity activity;

    private AddGroupTypeOptionClickListener(final AddGroupTypeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final AddGroupTypeActivity activity) {
        return new AddGroupTypeOptionClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        activity.selectPublic(view);
    }
}
