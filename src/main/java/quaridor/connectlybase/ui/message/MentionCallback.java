package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

/**
 * Passes each emitted BasicUser, with the mention holder captured at creation, to the adapter.
 */
final class MentionCallback implements Action1 {
  private final MessageAdapter.MentionHandler handler;

  private MentionCallback(MessageAdapter.MentionHandler handler) {
    this.handler = handler;
  }

  public static Action1 create(MessageAdapter.MentionHandler handler) {
    return new MentionCallback(handler);
  }

  @Override public void call(Object user) {
    MessageAdapter.lambda$bindMentionViewHolder$0(handler, (BasicUser) user);
  }
}
