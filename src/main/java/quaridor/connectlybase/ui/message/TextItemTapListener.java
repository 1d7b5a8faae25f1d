/*
 * Click listener that delegates each click to the static ChatAdapter.onTextClick, passing the
 * TextViewHolder captured at creation and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class TextItemTapListener implements View.OnClickListener {
  private final ChatAdapter.TextViewHolder handler;

  private TextItemTapListener(ChatAdapter.TextViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(ChatAdapter.TextViewHolder handler) {
    return new TextItemTapListener(handler);
  }

  @Override public void onClick(View v) {
    ChatAdapter.onTextClick(handler, v);
  }
}
