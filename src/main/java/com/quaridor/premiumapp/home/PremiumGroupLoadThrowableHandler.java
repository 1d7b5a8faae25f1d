package com.quaridor.premiumapp.home;

import rx.functions.Action1;

/**
 * Passes each error to onJoinStatusError. A non-Throwable argument fails the cast with
 * ClassCastException.
 */
final class PremiumGroupLoadThrowableHandler implements Action1 {
  private final PremiumGroupLoadActivity activity;

  private PremiumGroupLoadThrowableHandler(PremiumGroupLoadActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(
      PremiumGroupLoadActivity activity) {
    return new PremiumGroupLoadThrowableHandler(activity);
  }

  @Override
  public void call(Object arg) {
    activity.onJoinStatusError((Throwable) arg);
  }
}
