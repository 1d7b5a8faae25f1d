/*
 * Click listener holding one UpdateGroupActivity from create; it passes every click, with its
 * view, to onTypeClick and keeps no other state.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;


final class UpdateGroupButtonClickListener implements View.OnClickListener {
    private final UpdateGroupActivity activity;

    private UpdateGroupButtonClickListener(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UpdateGroupActivity activity) {
        return new UpdateGroupButtonClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onTypeClick(view);
    }
}
