package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards the click to onGroupInfoClick, holding the activity for the listener's lifetime.
 */
final class FeedBackClickListener implements View.OnClickListener {
  private final FeedActivity activity;

  private FeedBackClickListener(FeedActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FeedActivity activity) {
    return new FeedBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onGroupInfoClick(view);
  }
}
