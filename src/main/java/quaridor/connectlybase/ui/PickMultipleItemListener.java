/*
 * Click listener bound to one item view holder, forwarding each click and the clicked view to that
 * holder's add-button handler.
 */
package quaridor.connectlybase.ui;

import android.view.View;

final class PickMultipleItemListener implements View.OnClickListener {
    private final PickMultipleImagesActivity.ItemViewHolder holder;

    private PickMultipleItemListener(PickMultipleImagesActivity.ItemViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(PickMultipleImagesActivity.ItemViewHolder holder) {
        return new PickMultipleItemListener(holder);
    }

    @Override
    public void onClick(View p1) {
        holder.onAddButtonClicked(p1);
    }
}
