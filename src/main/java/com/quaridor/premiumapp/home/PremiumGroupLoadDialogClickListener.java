/*
 * Lets a dialog button press reach the activity's onStartOverConfirmed; the constructor is
 * private, so instances come only from create.
 */
package com.quaridor.premiumapp.home;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the pressed button value, unchanged, to the activity's onStartOverConfirmed.
 */
final class PremiumGroupLoadDialogClickListener implements DialogInterface.OnClickListener {
  private final PremiumGroupLoadActivity activity;

  private PremiumGroupLoadDialogClickListener(PremiumGroupLoadActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(PremiumGroupLoadActivity activity) {
    return new PremiumGroupLoadDialogClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is not checked here, so every button this listener is attached to reaches the same
    // method.
    activity.onStartOverConfirmed(dialog, which);
  }
}
