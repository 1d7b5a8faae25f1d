package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Returns the adapter's result. True consumes the long click and suppresses the following click.
 */
final class ReplyLongClickListener implements View.OnLongClickListener {
  private final MessageAdapter.ReplyHandler handler;

  private ReplyLongClickListener(MessageAdapter.ReplyHandler handler) {
    this.handler = handler;
  }

  public static View.OnLongClickListener create(MessageAdapter.ReplyHandler handler) {
    return new ReplyLongClickListener(handler);
  }

  @Override public boolean onLongClick(View v) {
    return MessageAdapter.lambda$bindReplyViewHolder$4(handler, v);
  }
}
