package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Text row click. Forwards the TextHandler captured at creation and the clicked view to the
 * adapter.
 */
final class TextItemClickListener implements View.OnClickListener {
  private final MessageAdapter adapter;
  private final MessageAdapter.TextHandler item;

  private TextItemClickListener(MessageAdapter adapter, MessageAdapter.TextHandler item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static View.OnClickListener create(MessageAdapter adapter,
      MessageAdapter.TextHandler item) {
    return new TextItemClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.lambda$bindTextViewHolder$3(item, v);
  }
}
