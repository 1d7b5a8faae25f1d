/*
 * Click listener that forwards the clicked view to onProfileClicked of the PersonalChatActivity
 * captured at creation.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class PersonalChatClickForwarder implements View.OnClickListener {

  private final PersonalChatActivity activity;

  private PersonalChatClickForwarder(PersonalChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onProfileClicked(view);
  }

  /**
   * The new listener keeps the activity reachable for as long as the view holds it.
   */
  public static View.OnClickListener create(PersonalChatActivity activity) {
    return new PersonalChatClickForwarder(activity);
  }
}
