/*
 * Adapts a long click into a call on the captured ChatAdapter.BindingViewHolder and returns that
 * holder's answer as the consumed flag Android expects.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class BindingHolderLongClickForwarder implements View.OnLongClickListener {

  private final ChatAdapter.BindingViewHolder holder;

  private BindingHolderLongClickForwarder(ChatAdapter.BindingViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View view) {
    // A true result stops Android from also performing a plain click when this press is released.
    return holder.onItemLongClick(view);
  }

  public static View.OnLongClickListener create(ChatAdapter.BindingViewHolder holder) {
    return new BindingHolderLongClickForwarder(holder);
  }
}
