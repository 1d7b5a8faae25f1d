package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Casts each emitted value to RestResponse for onJoinRequestResponse. Any other type throws
 * ClassCastException in call.
 */
final class PremiumGroupLoadResponseHandler implements Action1 {
  private final PremiumGroupLoadActivity activity;

  private PremiumGroupLoadResponseHandler(PremiumGroupLoadActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(
      PremiumGroupLoadActivity activity) {
    return new PremiumGroupLoadResponseHandler(activity);
  }

  @Override
  public void call(Object arg) {
    activity.onJoinRequestResponse((RestResponse) arg);
  }
}
