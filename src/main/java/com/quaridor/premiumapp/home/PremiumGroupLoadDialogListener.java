package com.quaridor.premiumapp.home;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the which value, unchanged, to onRejectAcknowledged while holding the activity.
 */
final class PremiumGroupLoadDialogListener implements DialogInterface.OnClickListener {
  private final PremiumGroupLoadActivity activity;

  private PremiumGroupLoadDialogListener(PremiumGroupLoadActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(PremiumGroupLoadActivity activity) {
    return new PremiumGroupLoadDialogListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onRejectAcknowledged(dialog, which);
  }
}
