/*
 * Rx success callback that casts each emitted value to RestResponse and passes it, with the
 * captured PersonalChatActivity, to the static PersonalChatActivity.onChatCleared.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;


final class PersonalChatResponseHandler implements rx.functions.Action1 {

  private final PersonalChatActivity activity;

  private PersonalChatResponseHandler(PersonalChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object __response) {
    // The activity is passed explicitly because the target method is static.
    PersonalChatActivity.onChatCleared(activity, (RestResponse) __response);
  }

  public static rx.functions.Action1 create(PersonalChatActivity activity) {
    return new PersonalChatResponseHandler(activity);
  }
}
