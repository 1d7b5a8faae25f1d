/*
 * Forwards each change to the last-seen privacy preference to the privacy settings fragment,
 * holding only a reference to that fragment and no state of its own.
 */
package quaridor.connectlybase.ui.settings;

import android.support.v7.preference.Preference;

final class AccountChangeListener implements Preference.OnPreferenceChangeListener {
  private final SubSettingsActivity.PrivacySettingsFragment handler;

  private AccountChangeListener(SubSettingsActivity.PrivacySettingsFragment handler) {  
    this.handler = handler;
  }

  public static Preference.OnPreferenceChangeListener create(SubSettingsActivity.PrivacySettingsFragment handler) {  
    return new AccountChangeListener(handler);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Returning false from the handler leaves the preference's stored value unchanged, so the
    // fragment can reject or defer the edit.
    return handler.onLastSeenPrivacyChanged(preference, newValue);
  }
}
