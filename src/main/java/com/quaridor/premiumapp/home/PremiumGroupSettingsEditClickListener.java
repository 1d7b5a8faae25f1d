package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards the click to openSettingType2 while holding the activity for the listener's lifetime.
 */
final class PremiumGroupSettingsEditClickListener implements View.OnClickListener {
  private final PremiumGroupSettingsActivity activity;

  private PremiumGroupSettingsEditClickListener(PremiumGroupSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PremiumGroupSettingsActivity activity) {
    return new PremiumGroupSettingsEditClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openSettingType2(view);
  }
}
