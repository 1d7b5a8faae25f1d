/*
 * Sends clicks on the download-directory preference to the media settings fragment's
 * onDownloadDirClick, holding only a reference to that fragment.
 */
package quaridor.connectlybase.ui.settings;

import android.support.v7.preference.Preference;

final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
  private final SubSettingsActivity.MediaSettingsFragment handler;

  private PreferenceClickListener(SubSettingsActivity.MediaSettingsFragment handler) {  
    this.handler = handler;
  }

  public static Preference.OnPreferenceClickListener create(SubSettingsActivity.MediaSettingsFragment handler) {  
    return new PreferenceClickListener(handler);
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    // The fragment's boolean result tells the framework whether the click counts as handled.
    return handler.onDownloadDirClick(preference);
  }
}
