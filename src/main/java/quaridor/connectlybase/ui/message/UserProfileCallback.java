package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

/**
 * Hands each emitted BasicUser, with the profile holder captured at creation, to the adapter's
 * static handler.
 */
final class UserProfileCallback implements Action1 {
  private final MessageAdapter.UserProfileHandler handler;

  private UserProfileCallback(MessageAdapter.UserProfileHandler handler) {
    this.handler = handler;
  }

  public static Action1 create(MessageAdapter.UserProfileHandler handler) {
    return new UserProfileCallback(handler);
  }

  @Override public void call(Object user) {
    MessageAdapter.lambda$bindPersonViewHolder$4(handler, (BasicUser) user);
  }
}
