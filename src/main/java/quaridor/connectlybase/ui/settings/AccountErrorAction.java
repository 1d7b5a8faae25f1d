/*
 * Rx callback that hands an error object to the privacy settings fragment's showError.
 */
package quaridor.connectlybase.ui.settings;

import rx.functions.Action1;

final class AccountErrorAction implements Action1<Object> {
  private final SubSettingsActivity.PrivacySettingsFragment handler;

  private AccountErrorAction(SubSettingsActivity.PrivacySettingsFragment handler) {  
    this.handler = handler;
  }

  public static Action1 create(SubSettingsActivity.PrivacySettingsFragment handler) {  
    return new AccountErrorAction(handler);
  }

  @Override
  public void call(Object error) {
    // The cast assumes only Throwables reach this action, as in an Rx onError slot; any other
    // object throws ClassCastException.
    handler.showError((Throwable) error);
  }
}
