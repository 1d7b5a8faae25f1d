/*
 * Adapts an RxJava Action1 so that each emitted item is cast to BasicUser and handed, with the
 * MultipleImagesViewHolder captured at creation, to ChatAdapter.bindMultipleImagesUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class AvatarCallback implements Action1 {
  private final ChatAdapter.MultipleImagesViewHolder handler;

  private AvatarCallback(ChatAdapter.MultipleImagesViewHolder handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatAdapter.MultipleImagesViewHolder handler) {
    return new AvatarCallback(handler);
  }

  /**
   * Any item that is not a BasicUser fails the cast with ClassCastException before the adapter is
   * reached.
   */
  @Override public void call(Object user) {
    ChatAdapter.bindMultipleImagesUser(handler, (BasicUser) user);
  }
}
