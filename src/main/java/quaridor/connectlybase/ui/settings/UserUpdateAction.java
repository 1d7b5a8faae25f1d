/*
 * Rx success callback for saving an invite-response setting: it captures the user, the
 * ListPreference and the chosen value when the request is made and hands them, with the incoming
 * RestResponse, to the group settings fragment's onInviteResponseSaved.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.User;

import android.support.v7.preference.ListPreference;

import rx.functions.Action1;

final class UserUpdateAction implements Action1<Object> {
  private final SubSettingsActivity.GroupSettingsFragment handler;

  /**
   * All three are fixed at creation, so the handler receives the request's own user and value even
   * if other saves run in the meantime.
   */
  private final User user;
  private final ListPreference preference;
  /**
   * The string selected in the ListPreference, kept so the handler gets it together with the
   * response.
   */
  private final String value;

  private UserUpdateAction(
      SubSettingsActivity.GroupSettingsFragment handler,
      User user,
      ListPreference preference,
      String value) {  
    this.handler = handler;
    this.user = user;
    this.preference = preference;
    this.value = value;
  }

  public static Action1<Object> create(
        SubSettingsActivity.GroupSettingsFragment handler,
        User user,
        ListPreference preference,
        String value) {  
    return new UserUpdateAction(handler, user, preference, value);
  }

  @Override
  public void call(Object response) {
    // The cast checks only that the object is a RestResponse; its User type argument is unchecked
    // at runtime.
    handler.onInviteResponseSaved(user, preference, value, (RestResponse<User>) response);
  }
}
