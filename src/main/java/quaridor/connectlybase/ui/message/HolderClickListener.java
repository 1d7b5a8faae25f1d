/*
 * Click listener that forwards each click on its view to the owning ChatAdapter's
 * onAudioUserClick, along with the AudioViewHolder captured when the listener was built.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class HolderClickListener implements View.OnClickListener {
  private final ChatAdapter adapter;
  private final ChatAdapter.AudioViewHolder holder;

  private HolderClickListener(ChatAdapter adapter, ChatAdapter.AudioViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain one, typed as a plain
   * View.OnClickListener.
   */
  public static View.OnClickListener create(ChatAdapter adapter,
      ChatAdapter.AudioViewHolder holder) {
    return new HolderClickListener(adapter, holder);
  }

  @Override public void onClick(View v) {
    adapter.onAudioUserClick(holder, v);
  }
}
