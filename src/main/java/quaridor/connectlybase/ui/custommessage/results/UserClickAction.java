package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.model.BasicUser;

/**
 * Forwards a loaded BasicUser to the activity's showUser. Any other value type fails the
 * cast.
 */
final class UserClickAction implements rx.functions.Action1 {
  private final MessageResultActivity activity;

  private UserClickAction(MessageResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object object) {
    activity.showUser((BasicUser) object);
  }

  public static rx.functions.Action1 create(MessageResultActivity activity) {
    return new UserClickAction(activity);
  }
}
