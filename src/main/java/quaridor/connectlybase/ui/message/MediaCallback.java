/*
 * Action1 that casts each emitted item to BasicUser and hands it, with the ImageViewHolder
 * captured at creation, to ChatAdapter.bindImageUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class MediaCallback implements Action1 {
  private final ChatAdapter.ImageViewHolder handler;

  private MediaCallback(ChatAdapter.ImageViewHolder handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatAdapter.ImageViewHolder handler) {
    return new MediaCallback(handler);
  }

  /**
   * A non-BasicUser item throws ClassCastException here.
   */
  @Override public void call(Object user) {
    ChatAdapter.bindImageUser(handler, (BasicUser) user);
  }
}
