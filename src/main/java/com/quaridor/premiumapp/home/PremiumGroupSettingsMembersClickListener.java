package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards a view click to onNotificationClick and keeps a strong reference to the activity.
 */
final class PremiumGroupSettingsMembersClickListener implements View.OnClickListener {
  private final PremiumGroupSettingsActivity activity;

  private PremiumGroupSettingsMembersClickListener(PremiumGroupSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PremiumGroupSettingsActivity activity) {
    return new PremiumGroupSettingsMembersClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onNotificationClick(view);
  }
}
