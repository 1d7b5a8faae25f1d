package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards a view click to onSearchCloseClick, holding the activity for the listener's lifetime.
 */
final class FeedRefreshClickListener implements View.OnClickListener {
  private final FeedActivity activity;

  private FeedRefreshClickListener(FeedActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FeedActivity activity) {
    return new FeedRefreshClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSearchCloseClick(view);
  }
}
