package quaridor.connectlybase.ui.custommessage;

import android.content.DialogInterface;

/**
 * Dialog click listener that passes the dialog and the chosen position straight to
 * AttachLikeDislikeActivity.onImageOptionSelected, so the positions must match the order of the
 * shown options.
 */
final class LikeDislikeDialogListener implements DialogInterface.OnClickListener {
    private final AttachLikeDislikeActivity activity;

    private LikeDislikeDialogListener(AttachLikeDislikeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AttachLikeDislikeActivity activity) {
        return new LikeDislikeDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onImageOptionSelected(dialog, which);
    }
}
