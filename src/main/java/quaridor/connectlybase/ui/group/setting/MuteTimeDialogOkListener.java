/*
 * OK-button listener for the mute dialog that hands the click to
 * MuteTimeDialogFragment.onOkClicked, which ignores dialog and which and submits the checked mute
 * option.
 */
package quaridor.connectlybase.ui.group.setting;

import android.content.DialogInterface;

final class MuteTimeDialogOkListener implements DialogInterface.OnClickListener {
    private final MuteTimeDialogFragment fragment;

    private MuteTimeDialogOkListener(MuteTimeDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(MuteTimeDialogFragment fragment) {
        return new MuteTimeDialogOkListener(fragment);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onOkClicked(dialog, which);
    }
}
