/*
 * Adapts a view click into a call on the ChatAdapter.BindingViewHolder captured at creation,
 * passing the clicked view through unchanged.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class BindingHolderClickForwarder implements View.OnClickListener {

  private final ChatAdapter.BindingViewHolder holder;

  private BindingHolderClickForwarder(ChatAdapter.BindingViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    holder.onItemClick(view);
  }

  /**
   * Each call builds a new forwarder, and none are cached or shared.
   */
  public static View.OnClickListener create(ChatAdapter.BindingViewHolder holder) {
    return new BindingHolderClickForwarder(holder);
  }
}
