/*
 * Click listener bound to one contact row holder in ShareContactsFragment. Every click on the row
 * view is forwarded, with the clicked view, to that holder's onItemClick.
 */
package quaridor.connectlybase.ui.share;

import android.view.View;

final class ShareItemClickListener implements View.OnClickListener {

    private final ShareContactsFragment.UserViewHolder holder;

    private ShareItemClickListener(ShareContactsFragment.UserViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ShareContactsFragment.UserViewHolder holder) {
        return new ShareItemClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(v);
    }
}
