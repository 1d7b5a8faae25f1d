/*
 * OK-button listener for the self-destruct dialog that hands the click to
 * DestructMessagesTimeDialogFragment.onOkClicked, which ignores dialog and which and submits the
 * checked duration.
 */
package quaridor.connectlybase.ui.group.setting;

import android.content.DialogInterface;

final class DestructTimeDialogOkListener implements DialogInterface.OnClickListener {
    private final DestructMessagesTimeDialogFragment fragment;

    private DestructTimeDialogOkListener(DestructMessagesTimeDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(DestructMessagesTimeDialogFragment fragment) {
        return new DestructTimeDialogOkListener(fragment);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onOkClicked(dialog, which);
    }
}
