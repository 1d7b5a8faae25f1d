package quaridor.connectlybase.ui.message;

import android.view.View;


/**
 * Click listener tied to one PlaceholderViewHolder; each click goes to that holder's
 * onPlaceholderClick with the view.
 */
final class PlaceholderClickForwarder implements View.OnClickListener {

  private final ChatAdapter.PlaceholderViewHolder holder;

  private PlaceholderClickForwarder(ChatAdapter.PlaceholderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    holder.onPlaceholderClick(view);
  }

  public static View.OnClickListener create(ChatAdapter.PlaceholderViewHolder holder) {
    return new PlaceholderClickForwarder(holder);
  }
}
