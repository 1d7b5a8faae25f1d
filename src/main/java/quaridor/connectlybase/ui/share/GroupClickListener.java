/*
 * Click listener bound to one group row holder. Every click on the row view is forwarded, with the
 * clicked view, to that holder's onItemClicked, which resolves the group at that position.
 */
package quaridor.connectlybase.ui.share;

import android.view.View;

final class GroupClickListener implements View.OnClickListener {

    private final ShareGroupsFragment.GroupViewHolder holder;

    private GroupClickListener(ShareGroupsFragment.GroupViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ShareGroupsFragment.GroupViewHolder holder) {
        return new GroupClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClicked(v);
    }
}
