/*
 * Singleton ChatAdapter.UserClickListener that passes each clicked BasicUser to
 * UserSinkNoOp.onUserClick, whose empty body makes these clicks have no effect.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


final class UserListener implements ChatAdapter.UserClickListener {

  private UserListener() {}

  @Override
  public void onUserClick(BasicUser __user) {
    UserSinkNoOp.onUserClick(__user);
  }

  public static ChatAdapter.UserClickListener instance() {
    return INSTANCE;
  }

  private static final UserListener INSTANCE = new UserListener();
}
