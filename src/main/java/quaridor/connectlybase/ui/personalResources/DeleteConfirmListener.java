package quaridor.connectlybase.ui.personalResources;

import android.content.DialogInterface;

import java.util.List;

/**
 * Dialog click handler that passes the captured fragment and resource list, plus the dialog and
 * the button clicked, to PersonalResourcesFragment.onDeleteConfirmed.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final PersonalResourcesFragment screen;
    private final List resources;

    private DeleteConfirmListener(PersonalResourcesFragment screen,
                                  List resources) {
        this.screen = screen;
        this.resources = resources;
    }

    public static DialogInterface.OnClickListener create(PersonalResourcesFragment screen,
                                                         List resources) {
        return new DeleteConfirmListener(screen, resources);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.onDeleteConfirmed(resources, dialog, which);
    }
}
