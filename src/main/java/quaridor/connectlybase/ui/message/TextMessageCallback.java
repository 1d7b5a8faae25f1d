/*
 * Action1 that casts each emitted item to BasicUser and hands it, with the TextViewHolder captured
 * at creation, to ChatAdapter.bindTextUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class TextMessageCallback implements Action1 {
  private final ChatAdapter.TextViewHolder handler;

  private TextMessageCallback(ChatAdapter.TextViewHolder handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatAdapter.TextViewHolder handler) {
    return new TextMessageCallback(handler);
  }

  /**
   * A non-BasicUser item throws ClassCastException here.
   */
  @Override public void call(Object user) {
    ChatAdapter.bindTextUser(handler, (BasicUser) user);
  }
}
