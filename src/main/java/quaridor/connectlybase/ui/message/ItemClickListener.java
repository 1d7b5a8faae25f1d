package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Location row click. The adapter receives the LocationViewHolder captured at creation together
 * with the clicked view.
 */
final class ItemClickListener implements View.OnClickListener {
  private final MessageAdapter adapter;
  private final MessageAdapter.LocationViewHolder item;

  private ItemClickListener(MessageAdapter adapter, MessageAdapter.LocationViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static View.OnClickListener create(MessageAdapter adapter,
      MessageAdapter.LocationViewHolder item) {
    return new ItemClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.lambda$bindItemViewHolder$3(item, v);
  }
}
