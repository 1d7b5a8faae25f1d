/*
 * Runnable that calls the debug settings fragment's restartApp, so the restart can be handed to
 * anything that accepts a Runnable.
 */
package quaridor.connectlybase.ui.settings;

final class RefreshRunnable implements Runnable {
  private final SubSettingsActivity.DebugSettingsFragment handler;

  private RefreshRunnable(SubSettingsActivity.DebugSettingsFragment handler) {  
    this.handler = handler;
  }

  public static Runnable create(SubSettingsActivity.DebugSettingsFragment handler) {  
    return new RefreshRunnable(handler);
  }

  @Override
  public void run() {
    handler.restartApp();
  }
}
