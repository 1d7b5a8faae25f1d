package com.quaridor.premiumapp.home;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the which value, unchanged, to access$2800 while holding the activity.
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
    PremiumGroupLoadActivity.access$2800(activity, dialog, which);
  }
}
