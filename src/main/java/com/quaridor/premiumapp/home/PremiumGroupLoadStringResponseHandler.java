package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Binds one string at creation and passes it with every RestResponse to onJoinStatusResponse. The string
 * never changes afterwards.
 */
final class PremiumGroupLoadStringResponseHandler implements Action1 {
  private final PremiumGroupLoadActivity activity;

  private final String value;

  private PremiumGroupLoadStringResponseHandler(PremiumGroupLoadActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }

  public static Action1 create(
      PremiumGroupLoadActivity activity, String value) {
    return new PremiumGroupLoadStringResponseHandler(activity, value);
  }

  @Override
  public void call(Object arg) {
    activity.onJoinStatusResponse(value, (RestResponse) arg);
  }
}
