/*
 * Action1 that casts each emitted item to BasicUser and hands it, with the VoiceViewHolder
 * captured at creation, to ChatAdapter.bindVoiceUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class UserProfileCallback implements Action1 {
  private final ChatAdapter.VoiceViewHolder handler;

  private UserProfileCallback(ChatAdapter.VoiceViewHolder handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatAdapter.VoiceViewHolder handler) {
    return new UserProfileCallback(handler);
  }

  /**
   * Any item that is not a BasicUser throws ClassCastException here.
   */
  @Override public void call(Object user) {
    ChatAdapter.bindVoiceUser(handler, (BasicUser) user);
  }
}
