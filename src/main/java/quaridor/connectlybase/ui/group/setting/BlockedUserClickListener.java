/*
 * Routes a click on a blocked-user row view to onUnblockClicked of the BlockedUserViewHolder it
 * was created with, passing the clicked view through unchanged.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class BlockedUserClickListener implements View.OnClickListener {
    private final GroupBlockedUsersActivity.BlockedUserViewHolder holder;

    private BlockedUserClickListener(GroupBlockedUsersActivity.BlockedUserViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(GroupBlockedUsersActivity.BlockedUserViewHolder holder) {
        return new BlockedUserClickListener(holder);
    }

    @java.lang.Override
    public void onClick(View view) {
        holder.onUnblockClicked(view);
    }
}
