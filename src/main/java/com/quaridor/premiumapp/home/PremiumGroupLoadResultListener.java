package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Casts each emitted value to RestResponse for onGroupLoadResponse. Any other type throws
 * ClassCastException in call.
 */
final class PremiumGroupLoadResultListener implements Action1 {
  private final PremiumGroupLoadActivity activity;

  private PremiumGroupLoadResultListener(PremiumGroupLoadActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(
      PremiumGroupLoadActivity activity) {
    return new PremiumGroupLoadResultListener(activity);
  }

  @Override
  public void call(Object arg) {
    activity.onGroupLoadResponse((RestResponse) arg);
  }
}
