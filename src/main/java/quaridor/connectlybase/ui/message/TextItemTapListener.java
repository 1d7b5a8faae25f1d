package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Tap on a text row, handled statically with the holder captured at creation.
 */
final class TextItemTapListener implements View.OnClickListener {
  private final MessageAdapter.TextHandler handler;

  private TextItemTapListener(MessageAdapter.TextHandler handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(MessageAdapter.TextHandler handler) {
    return new TextItemTapListener(handler);
  }

  @Override public void onClick(View v) {
    MessageAdapter.lambda$bindTextViewHolder$5(handler, v);
  }
}
