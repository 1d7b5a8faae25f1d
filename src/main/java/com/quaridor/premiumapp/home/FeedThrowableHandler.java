package com.quaridor.premiumapp.home;

import rx.functions.Action1;

/**
 * Passes each error to onClearChatError. A non-Throwable argument fails the cast.
 */
final class FeedThrowableHandler implements Action1 {
  private final FeedActivity activity;

  private FeedThrowableHandler(FeedActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(FeedActivity activity) {
    return new FeedThrowableHandler(activity);
  }

  @Override
  public void call(Object arg) {
    activity.onClearChatError((Throwable) arg);
  }
}
