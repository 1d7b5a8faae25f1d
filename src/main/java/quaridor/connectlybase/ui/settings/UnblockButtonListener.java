/*
 * Forwards each click on a blocked user's unblock button, with the clicked view, to onUnblockClick
 * of the view holder fixed at creation. Instances come only from create.
 */
package quaridor.connectlybase.ui.settings;

import android.view.View;

final class UnblockButtonListener implements View.OnClickListener {

    private final BlockedUsersActivity.BlockedUserViewHolder listener;

    private UnblockButtonListener(BlockedUsersActivity.BlockedUserViewHolder listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(
            BlockedUsersActivity.BlockedUserViewHolder viewHolder) {
        return new UnblockButtonListener(viewHolder);
    }

    @Override
    public void onClick(View v) {
        listener.onUnblockClick(v);
    }

}
