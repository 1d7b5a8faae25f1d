/*
 * Action1 that casts each emitted item to BasicUser and hands it, with the VideoViewHolder
 * captured at creation, to ChatAdapter.bindVideoUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class UserInviteCallback implements Action1 {
  private final ChatAdapter.VideoViewHolder handler;

  private UserInviteCallback(ChatAdapter.VideoViewHolder handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatAdapter.VideoViewHolder handler) {
    return new UserInviteCallback(handler);
  }

  /**
   * A non-BasicUser item throws ClassCastException here.
   */
  @Override public void call(Object user) {
    ChatAdapter.bindVideoUser(handler, (BasicUser) user);
  }
}
