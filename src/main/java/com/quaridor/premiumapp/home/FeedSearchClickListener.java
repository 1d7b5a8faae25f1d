package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards a view click to onSecondarySendClick, holding the activity for the listener's lifetime.
 */
final class FeedSearchClickListener implements View.OnClickListener {
  private final FeedActivity activity;

  private FeedSearchClickListener(FeedActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FeedActivity activity) {
    return new FeedSearchClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSecondarySendClick(view);
  }
}
