/*
 * Long-click handler for an image row that delegates to the static ChatAdapter.onImageLongClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class HeaderLongClickListener implements View.OnLongClickListener {
    /**
     * Despite its name, this field holds the image row's holder, not the adapter.
     */
    private final ChatAdapter.ImageViewHolder owner;

    private HeaderLongClickListener(ChatAdapter.ImageViewHolder owner) {
        this.owner = owner;
    }

    public static View.OnLongClickListener create(ChatAdapter.ImageViewHolder owner) {
        return new HeaderLongClickListener(owner);
    }

    @Override
    public boolean onLongClick(View view) {
        // Its boolean result is returned as the consumed flag.
        return ChatAdapter.onImageLongClick(this.owner, view);
    }
}
