package quaridor.connectlybase.ui.message;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Click listener that calls onProfileClicked on the captured activity with the clicked view.
 */
final class PersonalChatClickForwarder implements View.OnClickListener {

  private final PersonalChatActivity activity;

  private PersonalChatClickForwarder(PersonalChatActivity activity) {
    this.activity = activity;
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
    activity.onProfileClicked(view);
  }

  public static View.OnClickListener create(PersonalChatActivity activity) {
    return new PersonalChatClickForwarder(activity);
  }
}
