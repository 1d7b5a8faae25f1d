/*
 * Passes long clicks to onAttachmentLongClick of the captured
 * ChatAdapter.PostAttachmentPagerAdapter and returns its boolean as the consumed flag.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class PostAttachmentLongClickForwarder implements View.OnLongClickListener {

  private final ChatAdapter.PostAttachmentPagerAdapter adapter;

  private PostAttachmentLongClickForwarder(ChatAdapter.PostAttachmentPagerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public boolean onLongClick(View view) {
    // No position is stored, so the adapter sees only the pressed view.
    return adapter.onAttachmentLongClick(view);
  }

  public static View.OnLongClickListener create(ChatAdapter.PostAttachmentPagerAdapter adapter) {
    return new PostAttachmentLongClickForwarder(adapter);
  }
}
