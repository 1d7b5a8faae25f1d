/*
 * Binds one attachment position of a ChatAdapter.ImagePagerAdapter to a click listener, so every
 * click reports that fixed position and the clicked view to onFileClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class FileAttachmentClickForwarder implements View.OnClickListener {

  private final ChatAdapter.ImagePagerAdapter adapter;

  /**
   * Final and set once: a listener created for position 3 reports 3 on every click.
   */
  private final int position;

  private FileAttachmentClickForwarder(ChatAdapter.ImagePagerAdapter adapter, int __position) {
    this.adapter = adapter;
    this.position = __position;
  }

  @Override
  public void onClick(View view) {
    adapter.onFileClick(position, view);
  }

  public static View.OnClickListener create(ChatAdapter.ImagePagerAdapter adapter, int __position) {
    return new FileAttachmentClickForwarder(adapter, __position);
  }
}
