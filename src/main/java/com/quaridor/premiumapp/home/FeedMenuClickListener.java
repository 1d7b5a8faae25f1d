package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards a view click to onPrimarySendClick, holding the activity for the listener's lifetime.
 */
final class FeedMenuClickListener implements View.OnClickListener {
  private final FeedActivity activity;

  private FeedMenuClickListener(FeedActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FeedActivity activity) {
    return new FeedMenuClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onPrimarySendClick(view);
  }
}
