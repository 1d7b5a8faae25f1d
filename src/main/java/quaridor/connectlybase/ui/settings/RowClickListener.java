/*
 * Click listener for a blocked user row. Each click is forwarded, with the clicked view, to
 * onRowClick of the view holder fixed at creation. Instances are made only through create.
 */
package quaridor.connectlybase.ui.settings;

import android.view.View;

final class RowClickListener implements View.OnClickListener {

    private final BlockedUsersActivity.BlockedUserViewHolder listener;

    private RowClickListener(BlockedUsersActivity.BlockedUserViewHolder listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(
            BlockedUsersActivity.BlockedUserViewHolder viewHolder) {
        return new RowClickListener(viewHolder);
    }

    @Override
    public void onClick(View v) {
        listener.onRowClick(v);
    }

}
