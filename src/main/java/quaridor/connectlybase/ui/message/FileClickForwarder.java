/*
 * Sends each click to onCardClick of the captured ChatAdapter.FileViewHolder, passing the clicked
 * view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class FileClickForwarder implements View.OnClickListener {

  private final ChatAdapter.FileViewHolder holder;

  private FileClickForwarder(ChatAdapter.FileViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    holder.onCardClick(view);
  }

  /**
   * Returns a new listener on each call.
   */
  public static View.OnClickListener create(ChatAdapter.FileViewHolder holder) {
    return new FileClickForwarder(holder);
  }
}
