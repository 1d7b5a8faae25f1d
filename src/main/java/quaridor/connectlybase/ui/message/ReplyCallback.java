/*
 * Action1 that casts each emitted item to BasicUser and hands it, with the LinkViewHolder captured
 * at creation, to ChatAdapter.bindLinkUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class ReplyCallback implements Action1 {
  private final ChatAdapter.LinkViewHolder handler;

  private ReplyCallback(ChatAdapter.LinkViewHolder handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatAdapter.LinkViewHolder handler) {
    return new ReplyCallback(handler);
  }

  /**
   * A non-BasicUser item throws ClassCastException here.
   */
  @Override public void call(Object user) {
    ChatAdapter.bindLinkUser(handler, (BasicUser) user);
  }
}
