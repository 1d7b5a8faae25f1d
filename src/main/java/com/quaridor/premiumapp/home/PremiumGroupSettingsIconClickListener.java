package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards a view click to onChatThemeClick and keeps a strong reference to the activity.
 */
final class PremiumGroupSettingsIconClickListener implements View.OnClickListener {
  private final PremiumGroupSettingsActivity activity;

  private PremiumGroupSettingsIconClickListener(PremiumGroupSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PremiumGroupSettingsActivity activity) {
    return new PremiumGroupSettingsIconClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onChatThemeClick(view);
  }
}
