package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

/**
 * Passes each emitted user, along with the file row holder captured at creation, to the adapter's
 * static handler.
 */
final class UserActionCallback implements Action1 {
  private final MessageAdapter.FileViewHolder handler;

  private UserActionCallback(MessageAdapter.FileViewHolder handler) {
    this.handler = handler;
  }

  public static Action1 create(MessageAdapter.FileViewHolder handler) {
    return new UserActionCallback(handler);
  }

  /**
   * The value must be a BasicUser.
   */
  @Override public void call(Object user) {
    MessageAdapter.lambda$bindFileViewHolder$1(handler, (BasicUser) user);
  }
}
