package com.quaridor.premiumapp.home;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the which value, unchanged, to the activity's onClearChatConfirmed.
 */
final class FeedDialogListener implements DialogInterface.OnClickListener {
  private final FeedActivity activity;

  private FeedDialogListener(FeedActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(FeedActivity activity) {
    return new FeedDialogListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onClearChatConfirmed(dialog, which);
  }
}
