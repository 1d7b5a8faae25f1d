package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Media row click. Calls adapter.onMediaClick with the HeaderHolder captured at creation and the
 * clicked view.
 */
final class MediaClickListener2 implements View.OnClickListener {
  private final MessageAdapter adapter;
  private final MessageAdapter.HeaderHolder item;

  private MediaClickListener2(MessageAdapter adapter, MessageAdapter.HeaderHolder item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static View.OnClickListener create(MessageAdapter adapter,
      MessageAdapter.HeaderHolder item) {
    return new MediaClickListener2(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.onMediaClick(item, v);
  }
}
