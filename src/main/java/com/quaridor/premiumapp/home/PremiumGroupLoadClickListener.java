package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards a view click to onRequestJoinClick and keeps a strong reference to the activity.
 */
final class PremiumGroupLoadClickListener implements View.OnClickListener {
  private final PremiumGroupLoadActivity activity;

  private PremiumGroupLoadClickListener(PremiumGroupLoadActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PremiumGroupLoadActivity activity) {
    return new PremiumGroupLoadClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onRequestJoinClick(view);
  }
}
