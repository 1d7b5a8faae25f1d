/*
 * Dialog click listener that forwards the dialog and the pressed button to
 * MainActivity.onLogoutConfirmed. The constructor is private, so instances come only from create.
 */
package com.quaridor.premiumapp.home;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    private DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new DialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the button identifier the dialog reports for the press.
        this.activity.onLogoutConfirmed(dialog, which);
    }
}
