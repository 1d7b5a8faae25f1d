/*
 * Forwards each change to the invite-response preference to the group settings fragment, holding
 * only a reference to that fragment and no state of its own.
 */
package quaridor.connectlybase.ui.settings;

import android.support.v7.preference.Preference;

final class PrivacyPreferenceListener implements Preference.OnPreferenceChangeListener {
  private final SubSettingsActivity.GroupSettingsFragment handler;

  private PrivacyPreferenceListener(SubSettingsActivity.GroupSettingsFragment handler) {  
    this.handler = handler;
  }

  public static Preference.OnPreferenceChangeListener create(SubSettingsActivity.GroupSettingsFragment handler) {  
    return new PrivacyPreferenceListener(handler);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Returning false from the handler leaves the preference's stored value unchanged, so the
    // fragment can reject or defer the edit.
    return handler.onInviteResponseChanged(preference, newValue);
  }
}
