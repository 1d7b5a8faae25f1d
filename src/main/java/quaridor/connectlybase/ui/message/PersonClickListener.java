/*
 * Click listener that forwards each click on its view to the owning ChatAdapter's
 * onVoiceUserClick, along with the VoiceViewHolder captured when the listener was built.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class PersonClickListener implements View.OnClickListener {
  private final ChatAdapter adapter;
  private final ChatAdapter.VoiceViewHolder item;

  private PersonClickListener(ChatAdapter adapter, ChatAdapter.VoiceViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain one, typed as a plain
   * View.OnClickListener.
   */
  public static View.OnClickListener create(ChatAdapter adapter,
      ChatAdapter.VoiceViewHolder item) {
    return new PersonClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.onVoiceUserClick(item, v);
  }
}
