/*
 * Routes a click on the blocked-users preference to the privacy settings fragment's
 * onBlockedUsersClick.
 */
package quaridor.connectlybase.ui.settings;

import android.support.v7.preference.Preference;

final class AccountClickListener implements Preference.OnPreferenceClickListener {
  private final SubSettingsActivity.PrivacySettingsFragment handler;

  private AccountClickListener(SubSettingsActivity.PrivacySettingsFragment handler) {  
    this.handler = handler;
  }

  public static Preference.OnPreferenceClickListener create(SubSettingsActivity.PrivacySettingsFragment handler) {  
    return new AccountClickListener(handler);
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    // A true result tells the preference framework the click was handled, so it does no further
    // handling of that click.
    return handler.onBlockedUsersClick(preference);
  }
}
