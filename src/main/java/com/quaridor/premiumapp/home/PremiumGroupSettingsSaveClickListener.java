package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards the click to openSettingType3 while holding the activity for the listener's lifetime.
 */
final class PremiumGroupSettingsSaveClickListener implements View.OnClickListener {
  private final PremiumGroupSettingsActivity activity;

  private PremiumGroupSettingsSaveClickListener(PremiumGroupSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PremiumGroupSettingsActivity activity) {
    return new PremiumGroupSettingsSaveClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openSettingType3(view);
  }
}
