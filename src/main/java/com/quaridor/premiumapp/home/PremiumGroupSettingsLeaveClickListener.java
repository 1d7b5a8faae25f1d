package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards a view click to access$3300 and keeps a strong reference to the activity.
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
    PremiumGroupSettingsActivity.access$3300(activity, view);
  }
}
