package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards the click to the activity's onAutoDestructClick and keeps a strong reference to the activity.
 */
final class PremiumGroupSettingsShareClickListener implements View.OnClickListener {
  private final PremiumGroupSettingsActivity activity;

  private PremiumGroupSettingsShareClickListener(PremiumGroupSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PremiumGroupSettingsActivity activity) {
    return new PremiumGroupSettingsShareClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onAutoDestructClick(view);
  }
}
