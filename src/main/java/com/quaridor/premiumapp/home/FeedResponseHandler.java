package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Casts each emitted value to RestResponse for onClearChatResponse. Other types throw ClassCastException.
 */
final class FeedResponseHandler implements Action1 {
  private final FeedActivity activity;

  private FeedResponseHandler(FeedActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(FeedActivity activity) {
    return new FeedResponseHandler(activity);
  }

  @Override
  public void call(Object arg) {
    activity.onClearChatResponse((RestResponse) arg);
  }
}
