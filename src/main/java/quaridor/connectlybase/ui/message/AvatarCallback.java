package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

/**
 * Passes each emitted BasicUser, with the avatar holder captured at creation, to the adapter.
 */
final class AvatarCallback implements Action1 {
  private final MessageAdapter.AvatarHandler handler;

  private AvatarCallback(MessageAdapter.AvatarHandler handler) {
    this.handler = handler;
  }

  public static Action1 create(MessageAdapter.AvatarHandler handler) {
    return new AvatarCallback(handler);
  }

  @Override public void call(Object user) {
    MessageAdapter.lambda$null$0(handler, (BasicUser) user);
  }
}
