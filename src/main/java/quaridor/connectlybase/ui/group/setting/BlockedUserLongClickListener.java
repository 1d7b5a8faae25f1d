/*
 * A plain View click listener, not a long-click one, that forwards each click to onProfileClicked
 * of the captured BlockedUserViewHolder; because it implements View.OnClickListener it must be
 * registered with setOnClickListener.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class BlockedUserLongClickListener implements View.OnClickListener {
    private final GroupBlockedUsersActivity.BlockedUserViewHolder holder;

    private BlockedUserLongClickListener(GroupBlockedUsersActivity.BlockedUserViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(GroupBlockedUsersActivity.BlockedUserViewHolder holder) {
        return new BlockedUserLongClickListener(holder);
    }

    @java.lang.Override
    public void onClick(View view) {
        holder.onProfileClicked(view);
    }
}
