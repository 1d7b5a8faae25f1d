package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards a view click to onStartOverClick. The activity stays referenced as long as the view holds
 * this listener.
 */
final class PremiumGroupLoadViewClickListener implements View.OnClickListener {
  private final PremiumGroupLoadActivity activity;

  private PremiumGroupLoadViewClickListener(PremiumGroupLoadActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PremiumGroupLoadActivity activity) {
    return new PremiumGroupLoadViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onStartOverClick(view);
  }
}
