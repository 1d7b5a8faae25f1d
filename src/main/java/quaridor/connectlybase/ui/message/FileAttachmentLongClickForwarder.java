/*
 * Forwards long clicks on attachment views to onFileLongClick of the captured
 * ChatAdapter.ImagePagerAdapter, and unlike the click forwarder it passes no position, only the
 * view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class FileAttachmentLongClickForwarder implements View.OnLongClickListener {

  private final ChatAdapter.ImagePagerAdapter adapter;

  private FileAttachmentLongClickForwarder(ChatAdapter.ImagePagerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public boolean onLongClick(View view) {
    // The adapter's boolean becomes the consumed flag returned to Android.
    return adapter.onFileLongClick(view);
  }

  public static View.OnLongClickListener create(ChatAdapter.ImagePagerAdapter adapter) {
    return new FileAttachmentLongClickForwarder(adapter);
  }
}
