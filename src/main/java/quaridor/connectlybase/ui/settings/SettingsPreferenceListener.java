/*
 * Forwards each change to the debug mode preference to the debug settings fragment, holding only a
 * reference to that fragment and no state of its own.
 */
package quaridor.connectlybase.ui.settings;

import android.support.v7.preference.Preference;

final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener {
  private final SubSettingsActivity.DebugSettingsFragment handler;

  private SettingsPreferenceListener(SubSettingsActivity.DebugSettingsFragment handler) {  
    this.handler = handler;
  }

  public static Preference.OnPreferenceChangeListener create(SubSettingsActivity.DebugSettingsFragment handler) {  
    return new SettingsPreferenceListener(handler);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Returning false from the handler leaves the preference's stored value unchanged, so the
    // fragment can reject or defer the edit.
    return handler.onDebugModeChanged(preference, newValue);
  }
}
