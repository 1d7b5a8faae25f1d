package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Tap on a reply row, handled statically with the holder captured at creation.
 */
final class ReplyTapListener implements View.OnClickListener {
  private final MessageAdapter.ReplyHandler handler;

  private ReplyTapListener(MessageAdapter.ReplyHandler handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(MessageAdapter.ReplyHandler handler) {
    return new ReplyTapListener(handler);
  }

  @Override public void onClick(View v) {
    MessageAdapter.lambda$bindReplyViewHolder$5(handler, v);
  }
}
