package com.quaridor.premiumapp.home;

import rx.functions.Action1;

/**
 * Passes each error to onGroupLoadError. A non-Throwable argument fails the cast with
 * ClassCastException.
 */
final class PremiumGroupLoadFailureListener implements Action1 {
  private final PremiumGroupLoadActivity activity;

  private PremiumGroupLoadFailureListener(PremiumGroupLoadActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(
      PremiumGroupLoadActivity activity) {
    return new PremiumGroupLoadFailureListener(activity);
  }

  @Override
  public void call(Object arg) {
    activity.onGroupLoadError((Throwable) arg);
  }
}
