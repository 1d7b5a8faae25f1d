package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

/**
 * Hands each emitted BasicUser, with the invite holder captured at creation, to the adapter's
 * static handler.
 */
final class UserInviteCallback implements Action1 {
  private final MessageAdapter.UserInviteHandler handler;

  private UserInviteCallback(MessageAdapter.UserInviteHandler handler) {
    this.handler = handler;
  }

  public static Action1 create(MessageAdapter.UserInviteHandler handler) {
    return new UserInviteCallback(handler);
  }

  @Override public void call(Object user) {
    MessageAdapter.lambda$bindInviteViewHolder$0(handler, (BasicUser) user);
  }
}
