/*
 * Ties a fixed attachment position in a ChatAdapter.PostAttachmentPagerAdapter to a click
 * listener, so each click calls onAttachmentClick with that position and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class PostAttachmentClickForwarder implements View.OnClickListener {

  private final ChatAdapter.PostAttachmentPagerAdapter adapter;

  /**
   * Set once per listener: a listener created for position 2 reports 2 on every click, even if the
   * pager's contents change later.
   */
  private final int position;

  private PostAttachmentClickForwarder(ChatAdapter.PostAttachmentPagerAdapter adapter, int __position) {
    this.adapter = adapter;
    this.position = __position;
  }

  @Override
  public void onClick(View view) {
    adapter.onAttachmentClick(position, view);
  }

  public static View.OnClickListener create(ChatAdapter.PostAttachmentPagerAdapter adapter, int __position) {
    return new PostAttachmentClickForwarder(adapter, __position);
  }
}
