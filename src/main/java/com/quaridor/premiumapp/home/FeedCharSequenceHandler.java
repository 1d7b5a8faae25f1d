package com.quaridor.premiumapp.home;

import rx.functions.Action1;

/**
 * Casts each emitted value to CharSequence for onSearchTextChanged. Other types throw ClassCastException.
 */
final class FeedCharSequenceHandler implements Action1 {
  private final FeedActivity activity;

  private FeedCharSequenceHandler(FeedActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(FeedActivity activity) {
    return new FeedCharSequenceHandler(activity);
  }

  @Override
  public void call(Object arg) {
    activity.onSearchTextChanged((CharSequence) arg);
  }
}
