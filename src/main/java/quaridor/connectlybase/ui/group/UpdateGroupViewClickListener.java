/*
 * Click listener holding one UpdateGroupActivity from create; it passes every click, with its
 * view, to onBannerClick and keeps no other state.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;


final class UpdateGroupViewClickListener implements View.OnClickListener {
    private final UpdateGroupActivity activity;

    private UpdateGroupViewClickListener(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UpdateGroupActivity activity) {
        return new UpdateGroupViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBannerClick(view);
    }
}
