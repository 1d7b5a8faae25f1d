/*
 * Action1 that casts each emitted item to BasicUser and hands it, with the FileViewHolder captured
 * at creation, to ChatAdapter.bindFileUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class UserActionCallback implements Action1 {
  private final ChatAdapter.FileViewHolder handler;

  private UserActionCallback(ChatAdapter.FileViewHolder handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatAdapter.FileViewHolder handler) {
    return new UserActionCallback(handler);
  }

  /**
   * A non-BasicUser item throws ClassCastException here.
   */
  @Override public void call(Object user) {
    ChatAdapter.bindFileUser(handler, (BasicUser) user);
  }
}
