package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Reply row click. Forwards the ReplyHandler captured at creation and the clicked view.
 */
final class ReplyClickListener implements View.OnClickListener {
  private final MessageAdapter adapter;
  private final MessageAdapter.ReplyHandler item;

  private ReplyClickListener(MessageAdapter adapter, MessageAdapter.ReplyHandler item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static View.OnClickListener create(MessageAdapter adapter,
      MessageAdapter.ReplyHandler item) {
    return new ReplyClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.lambda$bindReplyViewHolder$2(item, v);
  }
}
