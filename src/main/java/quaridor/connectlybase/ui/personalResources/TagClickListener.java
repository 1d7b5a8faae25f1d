package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.databinding.CreateFolderBinding;

import android.view.View;

/**
 * Click handler that passes the captured binding and popup, plus the clicked view, to
 * TagViewHolder.onConfirm. The field named screen holds the view holder.
 */
final class TagClickListener implements View.OnClickListener {
    private final TagViewHolder screen;
    private final CreateFolderBinding binding;
    private final android.support.v7.app.AlertDialog popup;

    private TagClickListener(TagViewHolder screen,
                             CreateFolderBinding binding,
                             android.support.v7.app.AlertDialog popup) {
        this.screen = screen;
        this.binding = binding;
        this.popup = popup;
    }

    public static View.OnClickListener create(TagViewHolder screen,
                                              CreateFolderBinding binding,
                                              android.support.v7.app.AlertDialog popup) {
        return new TagClickListener(screen, binding, popup);
    }

    @Override
    public void onClick(View view) {
        screen.onConfirm(binding, popup, view);
    }
}
