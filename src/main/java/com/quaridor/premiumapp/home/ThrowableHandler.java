package com.quaridor.premiumapp.home;

import rx.functions.Action1;

/**
 * Passes each error unchanged to MainActivity.showCandidateError and keeps a strong reference to that
 * activity.
 */
final class ThrowableHandler implements Action1<java.lang.Throwable> {
  private final MainActivity activity;

  private ThrowableHandler(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1<java.lang.Throwable> create(MainActivity activity) {
    return new ThrowableHandler(activity);
  }

  @Override
  public void call(java.lang.Throwable throwable) {
    activity.showCandidateError(throwable);
  }
}
