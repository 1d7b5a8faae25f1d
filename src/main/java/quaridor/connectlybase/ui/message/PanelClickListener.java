/*
 * Click listener that passes each click to the owning ChatAdapter's onPanelClick, together with a
 * PanelMessage and a Message captured at creation.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PanelMessage;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {
  private final ChatAdapter adapter;
  /**
   * Both messages are fixed at creation and passed in this order, panel first, so the adapter
   * receives the pair that existed when the listener was built.
   */
  private final PanelMessage panelMessage;
  private final Message message;

  private PanelClickListener(ChatAdapter adapter, PanelMessage panelMessage, Message message) {
    this.adapter = adapter;
    this.panelMessage = panelMessage;
    this.message = message;
  }

  public static View.OnClickListener create(ChatAdapter adapter, PanelMessage panelMessage,
      Message message) {
    return new PanelClickListener(adapter, panelMessage, message);
  }

  @Override public void onClick(View v) {
    adapter.onPanelClick(panelMessage, message, v);
  }
}
