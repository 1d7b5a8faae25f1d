/*
 * Click listener that passes each click on its view to the owning ChatAdapter's
 * onLinkPreviewClick, together with the LinkMessage captured at creation.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.LinkMessage;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
  private final ChatAdapter adapter;
  /**
   * Fixed at creation, so this listener keeps reporting the same link until a new listener
   * replaces it.
   */
  private final LinkMessage link;

  private LinkClickListener(ChatAdapter adapter, LinkMessage link) {
    this.adapter = adapter;
    this.link = link;
  }

  public static View.OnClickListener create(ChatAdapter adapter, LinkMessage link) {
    return new LinkClickListener(adapter, link);
  }

  @Override public void onClick(View v) {
    adapter.onLinkPreviewClick(link, v);
  }
}
