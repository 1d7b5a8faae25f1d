/*
 * Sends each long click to onItemLongClick of the captured ChatAdapter.FileViewHolder and returns
 * its result, so the holder decides whether the press is consumed.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class FileLongClickForwarder implements View.OnLongClickListener {

  private final ChatAdapter.FileViewHolder holder;

  private FileLongClickForwarder(ChatAdapter.FileViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View view) {
    return holder.onItemLongClick(view);
  }

  public static View.OnLongClickListener create(ChatAdapter.FileViewHolder holder) {
    return new FileLongClickForwarder(holder);
  }
}
