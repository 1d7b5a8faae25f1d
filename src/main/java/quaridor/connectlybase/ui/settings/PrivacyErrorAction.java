/*
 * Rx callback that hands an error object to the group settings fragment's showError.
 */
package quaridor.connectlybase.ui.settings;

import rx.functions.Action1;

final class PrivacyErrorAction implements Action1<Object> {
  private final SubSettingsActivity.GroupSettingsFragment handler;

  private PrivacyErrorAction(SubSettingsActivity.GroupSettingsFragment handler) {  
    this.handler = handler;
  }

  public static Action1 create(SubSettingsActivity.GroupSettingsFragment handler) {  
    return new PrivacyErrorAction(handler);
  }

  @Override
  public void call(Object error) {
    // The cast assumes only Throwables reach this action, as in an Rx onError slot; any other
    // object throws ClassCastException.
    handler.showError((Throwable) error);
  }
}
