package com.quaridor.premiumapp.home;

import java.util.List;

import rx.functions.Action1;

/**
 * Passes each emitted list unchanged to MainActivity.hireReferredCandidates and keeps a strong reference
 * to that activity.
 */
final class ListResultHandler implements Action1<List> {
  private final MainActivity activity;

  private ListResultHandler(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1<List> create(MainActivity activity) {
    return new ListResultHandler(activity);
  }

  @Override
  public void call(List list) {
    activity.hireReferredCandidates(list);
  }
}
