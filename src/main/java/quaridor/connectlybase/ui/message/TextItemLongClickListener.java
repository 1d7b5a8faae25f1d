package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Returns the adapter's result. True marks the long click as consumed, so the normal click is
 * skipped.
 */
final class TextItemLongClickListener implements View.OnLongClickListener {
  private final MessageAdapter.TextHandler handler;

  private TextItemLongClickListener(MessageAdapter.TextHandler handler) {
    this.handler = handler;
  }

  public static View.OnLongClickListener create(MessageAdapter.TextHandler handler) {
    return new TextItemLongClickListener(handler);
  }

  @Override public boolean onLongClick(View v) {
    return MessageAdapter.lambda$bindTextViewHolder$4(handler, v);
  }
}
