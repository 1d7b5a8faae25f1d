package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

/**
 * Passes each emitted BasicUser, with the reply holder captured at creation, to the adapter.
 */
final class ReplyCallback implements Action1 {
  private final MessageAdapter.ReplyHandler handler;

  private ReplyCallback(MessageAdapter.ReplyHandler handler) {
    this.handler = handler;
  }

  public static Action1 create(MessageAdapter.ReplyHandler handler) {
    return new ReplyCallback(handler);
  }

  @Override public void call(Object user) {
    MessageAdapter.lambda$bindReplyViewHolder$3(handler, (BasicUser) user);
  }
}
