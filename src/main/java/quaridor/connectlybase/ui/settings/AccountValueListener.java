/*
 * Forwards each change to the profile photo privacy preference to the privacy settings fragment,
 * holding only a reference to that fragment and no state of its own.
 */
package quaridor.connectlybase.ui.settings;

import android.support.v7.preference.Preference;

final class AccountValueListener implements Preference.OnPreferenceChangeListener {
  private final SubSettingsActivity.PrivacySettingsFragment handler;

  private AccountValueListener(SubSettingsActivity.PrivacySettingsFragment handler) {  
    this.handler = handler;
  }

  public static Preference.OnPreferenceChangeListener create(SubSettingsActivity.PrivacySettingsFragment handler) {  
    return new AccountValueListener(handler);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Returning false from the handler leaves the preference's stored value unchanged, so the
    // fragment can reject or defer the edit.
    return handler.onProfilePhotoPrivacyChanged(preference, newValue);
  }
}
