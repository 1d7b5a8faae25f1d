/*
 * A click listener that passes the clicked view to UpdateGroupActivity.onAvatarClick. of() makes a
 * new one for each activity, and it references that activity while the view keeps it.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class UpdateGroupClickListener implements View.OnClickListener {
    private final UpdateGroupActivity activity;

    private UpdateGroupClickListener(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(final UpdateGroupActivity activity) {
        return new UpdateGroupClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        this.activity.onAvatarClick(view);
    }
}
