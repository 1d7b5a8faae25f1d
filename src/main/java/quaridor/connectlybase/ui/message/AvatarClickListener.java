package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Avatar click. The adapter receives the AvatarHandler captured at creation and the clicked view.
 */
final class AvatarClickListener implements View.OnClickListener {
  private final MessageAdapter adapter;
  private final MessageAdapter.AvatarHandler item;

  private AvatarClickListener(MessageAdapter adapter, MessageAdapter.AvatarHandler item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static View.OnClickListener create(MessageAdapter adapter,
      MessageAdapter.AvatarHandler item) {
    return new AvatarClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.lambda$bindTextViewHolder$1(item, v);
  }
}
