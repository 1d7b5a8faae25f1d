/*
 * Dagger members injector for the debug settings fragment that fills three fields from providers:
 * hostConfig from an AppHelper provider, appPreferences from an AppPreferences provider and
 * debugPreferences from a LogManager provider. The constructor and create take the providers in
 * that same order, and injectMembers reads each one once per call.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.LogManager;
import quaridor.connectlybase.utils.AppHelper;
import quaridor.connectlybase.utils.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubSettingsActivityMembersInjector implements MembersInjector<SubSettingsActivity.DebugSettingsFragment> {
  /**
   * Supplies the AppHelper assigned to hostConfig.
   */
  private final Provider<AppHelper> sessionProvider;

  /**
   * Supplies the AppPreferences assigned to appPreferences.
   */
  private final Provider<AppPreferences> analyticsProvider;

  /**
   * Supplies the LogManager assigned to debugPreferences.
   */
  private final Provider<LogManager> preferencesProvider;

  public SubSettingsActivityMembersInjector(
      Provider<AppHelper> sessionProvider,
      Provider<AppPreferences> analyticsProvider,
      Provider<LogManager> preferencesProvider) {  
    // Asserts run only when enabled in the JVM, so otherwise a null provider is accepted and fails
    // later in injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SubSettingsActivity.DebugSettingsFragment> create(
      Provider<AppHelper> sessionProvider,
      Provider<AppPreferences> analyticsProvider,
      Provider<LogManager> preferencesProvider) {  
    // Argument order matters: swapping providers of different types will not compile, but callers
    // must match this order.
    return new SubSettingsActivityMembersInjector(
        sessionProvider,
        analyticsProvider,
        preferencesProvider);
  }

  @Override
  public void injectMembers(SubSettingsActivity.DebugSettingsFragment instance) {  
    // A null fragment fails fast with a clear message instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hostConfig = sessionProvider.get();
    instance.appPreferences = analyticsProvider.get();
    instance.debugPreferences = preferencesProvider.get();
  }
}
