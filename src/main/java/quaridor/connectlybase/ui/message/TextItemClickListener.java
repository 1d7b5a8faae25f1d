/*
 * Click listener that forwards each click on its view to the owning ChatAdapter's onTextUserClick,
 * along with the TextViewHolder captured when the listener was built.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class TextItemClickListener implements View.OnClickListener {
  private final ChatAdapter adapter;
  private final ChatAdapter.TextViewHolder item;

  private TextItemClickListener(ChatAdapter adapter, ChatAdapter.TextViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain one, typed as a plain
   * View.OnClickListener.
   */
  public static View.OnClickListener create(ChatAdapter adapter,
      ChatAdapter.TextViewHolder item) {
    return new TextItemClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.onTextUserClick(item, v);
  }
}
