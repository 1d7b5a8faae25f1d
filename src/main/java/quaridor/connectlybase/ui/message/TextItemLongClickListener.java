/*
 * Long-click listener that delegates to the static ChatAdapter.onTextLongClick with the captured
 * TextViewHolder.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class TextItemLongClickListener implements View.OnLongClickListener {
  private final ChatAdapter.TextViewHolder handler;

  private TextItemLongClickListener(ChatAdapter.TextViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnLongClickListener create(ChatAdapter.TextViewHolder handler) {
    return new TextItemLongClickListener(handler);
  }

  /**
   * The returned boolean goes straight to Android, where true marks the long press as consumed.
   */
  @Override public boolean onLongClick(View v) {
    return ChatAdapter.onTextLongClick(handler, v);
  }
}
