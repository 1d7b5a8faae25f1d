package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Audio row click. The adapter receives the holder bound at creation together with the clicked
 * view.
 */
final class HolderClickListener implements View.OnClickListener {
  private final MessageAdapter adapter;
  private final MessageAdapter.AudioViewHolder holder;

  private HolderClickListener(MessageAdapter adapter, MessageAdapter.AudioViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static View.OnClickListener create(MessageAdapter adapter,
      MessageAdapter.AudioViewHolder holder) {
    return new HolderClickListener(adapter, holder);
  }

  @Override public void onClick(View v) {
    adapter.lambda$bindAudioViewHolder$2(holder, v);
  }
}
