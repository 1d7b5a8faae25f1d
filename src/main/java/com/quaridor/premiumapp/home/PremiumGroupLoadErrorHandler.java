package com.quaridor.premiumapp.home;

import rx.functions.Action1;

/**
 * Passes each error to onJoinRequestError. A non-Throwable argument fails the cast with
 * ClassCastException.
 */
final class PremiumGroupLoadErrorHandler implements Action1 {
  private final PremiumGroupLoadActivity activity;

  private PremiumGroupLoadErrorHandler(PremiumGroupLoadActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(PremiumGroupLoadActivity activity) {
    return new PremiumGroupLoadErrorHandler(activity);
  }

  @Override
  public void call(Object arg) {
    activity.onJoinRequestError((Throwable) arg);
  }
}
