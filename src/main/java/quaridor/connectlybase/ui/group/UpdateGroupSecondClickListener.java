/*
 * Click listener holding one UpdateGroupActivity from create; it passes every click, with its
 * view, to onCategoryClick and keeps no other state.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;


final class UpdateGroupSecondClickListener implements View.OnClickListener {
    private final UpdateGroupActivity activity;

    private UpdateGroupSecondClickListener(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UpdateGroupActivity activity) {
        return new UpdateGroupSecondClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onCategoryClick(view);
    }
}
