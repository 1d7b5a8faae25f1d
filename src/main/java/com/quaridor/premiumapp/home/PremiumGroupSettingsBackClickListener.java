package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards the click to openSettingType1 while holding the activity for the listener's lifetime.
 */
final class PremiumGroupSettingsBackClickListener implements View.OnClickListener {
  private final PremiumGroupSettingsActivity activity;

  private PremiumGroupSettingsBackClickListener(PremiumGroupSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PremiumGroupSettingsActivity activity) {
    return new PremiumGroupSettingsBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openSettingType1(view);
  }
}
