/*
 * Routes a row's click to SubgroupViewHolder.handleClick. Each holder creates its own listener in
 * its constructor, so the holder looks up its current adapter position only when the click
 * happens.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class SubgroupViewHolderClickListener implements View.OnClickListener {
    private final SubgroupAdapter.SubgroupViewHolder viewHolder;

    private SubgroupViewHolderClickListener(SubgroupAdapter.SubgroupViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener of(final SubgroupAdapter.SubgroupViewHolder viewHolder) {
        return new SubgroupViewHolderClickListener(viewHolder);
    }

    @Override
    public void onClick(final View view) {
        this.viewHolder.handleClick(view);
    }
}
