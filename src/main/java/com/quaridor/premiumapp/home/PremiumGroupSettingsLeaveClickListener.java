package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards a view click to onPrivacyClick and keeps a strong reference to the activity.
 */
final class PremiumGroupSettingsLeaveClickListener implements View.OnClickListener {
  private final PremiumGroupSettingsActivity activity;

  private PremiumGroupSettingsLeaveClickListener(PremiumGroupSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PremiumGroupSettingsActivity activity) {
    return new PremiumGroupSettingsLeaveClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onPrivacyClick(view);
  }
}
