/*
 * Singleton ChatAdapter.VoteListener that hands each message and up/down flag to
 * MessageFlagSinkNoOp.onVote, so votes routed here have no effect.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


final class MessageFlagListener implements ChatAdapter.VoteListener {

  private MessageFlagListener() {}

  @Override
  public void onVote(Message __message, boolean up) {
    MessageFlagSinkNoOp.onVote(__message, up);
  }

  public static ChatAdapter.VoteListener instance() {
    return INSTANCE;
  }

  private static final MessageFlagListener INSTANCE = new MessageFlagListener();
}
