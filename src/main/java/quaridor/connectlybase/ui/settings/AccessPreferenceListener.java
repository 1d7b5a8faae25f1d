/*
 * Adapts a preference-change event to the debug settings fragment's onHostChanged, so a Preference
 * can report edits without the fragment implementing the listener interface itself.
 */
package quaridor.connectlybase.ui.settings;

import android.support.v7.preference.Preference;

final class AccessPreferenceListener implements Preference.OnPreferenceChangeListener {
  private final SubSettingsActivity.DebugSettingsFragment handler;

  private AccessPreferenceListener(SubSettingsActivity.DebugSettingsFragment handler) {  
    this.handler = handler;
  }

  public static Preference.OnPreferenceChangeListener create(SubSettingsActivity.DebugSettingsFragment handler) {  
    return new AccessPreferenceListener(handler);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // The handler's boolean decides whether the preference stores the new value: true keeps it,
    // false discards it.
    return handler.onHostChanged(preference, newValue);
  }
}
